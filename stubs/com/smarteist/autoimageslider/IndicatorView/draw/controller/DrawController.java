// Stand-in for the auto image slider library (see SliderView): holds the listener for taps on the
// marks.
package com.smarteist.autoimageslider.IndicatorView.draw.controller;

public class DrawController {

    public interface ClickListener {
        void onIndicatorClicked(int position);
    }
}
