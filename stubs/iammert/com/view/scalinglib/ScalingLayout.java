// Stand-in for the scaling layout library, which no registry here serves: collapsed, it is as wide
// as it is high; expand() widens it to its full width and collapse() narrows it back, reporting
// progress from 0 (collapsed) to 1 (expanded) and then the new state to its listener.
package iammert.com.view.scalinglib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScalingLayout extends FrameLayout {
    private ScalingLayoutListener listener;
    private State state = State.COLLAPSED;
    private float progress;

    public ScalingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ScalingLayoutListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void expand() {
        scaleTo(1, State.EXPANDED);
    }

    public void collapse() {
        scaleTo(0, State.COLLAPSED);
    }

    private void scaleTo(final float end, final State target) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, end).setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                requestLayout();
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = target;
                if (listener != null && target == State.EXPANDED) {
                    listener.onExpanded();
                } else if (listener != null) {
                    listener.onCollapsed();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int collapsed = getMeasuredHeight();
        int width = (int) (collapsed + (getMeasuredWidth() - collapsed) * progress);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
