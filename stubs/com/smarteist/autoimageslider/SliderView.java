// Stand-in for the auto image slider library, which no registry here serves: shows one page of its
// adapter at a time, with a row of marks along the bottom, one a page, the current one in the
// selected colour. A tap on a mark tells the click listener; auto cycling moves on a page at a
// fixed interval, wrapping round. The animation setters are taken and change nothing.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

public class SliderView extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float spacing = 16 * getResources().getDisplayMetrics().density;
    private SliderViewAdapter adapter;
    private DrawController.ClickListener clickListener;
    private int position;
    private int direction;
    private int selectedColor = Color.WHITE;
    private int unselectedColor = Color.GRAY;
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getCount();
            setCurrentPagePosition((position + (direction == 1 ? count - 1 : 1)) % count);
            postDelayed(this, INTERVAL);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        setCurrentPagePosition(0);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /** 1 cycles backwards, any other value forwards. */
    public void setAutoCycleDirection(int direction) {
        this.direction = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setIndicatorUnselectedColor(int color) {
        unselectedColor = color;
        invalidate();
    }

    public void startAutoCycle() {
        removeCallbacks(cycle);
        postDelayed(cycle, INTERVAL);
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        clickListener = listener;
    }

    public void setCurrentPagePosition(int position) {
        this.position = position;
        removeAllViews();
        addView(adapter.getView(this, position));
        invalidate();
    }

    private float markX(int index) {
        return getWidth() / 2f + (index - (adapter.getCount() - 1) / 2f) * spacing;
    }

    private float markY() {
        return getHeight() - spacing;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            paint.setColor(i == position ? selectedColor : unselectedColor);
            canvas.drawCircle(markX(i), markY(), spacing / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && adapter != null
                && Math.abs(event.getY() - markY()) < spacing / 2) {
            int index = Math.round((event.getX() - markX(0)) / spacing);
            if (index >= 0 && index < adapter.getCount()) {
                clickListener.onIndicatorClicked(index);
            }
        }
        return true;
    }
}
