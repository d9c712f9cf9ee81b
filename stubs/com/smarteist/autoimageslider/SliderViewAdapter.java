// Stand-in for the auto image slider library (see SliderView): the pages of a SliderView.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter {

    public abstract int getCount();

    public abstract View getView(ViewGroup parent, int position);
}
