/*
 * Supplies the slider's pages. The page count is whatever setCount last stored, and zero until it
 * is called. getView builds a new centre-cropped ImageView of the same drawable for every
 * position, so pages differ only by index.
 */
package com.melsalor.castingcrew;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

/**
 * The pages of Home's slider: as many as set, each the placeholder slide image.
 */
public class SliderAdapterExample extends SliderViewAdapter {
    private final Context context;
    private int count;

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.slide);
        return image;
    }
}
