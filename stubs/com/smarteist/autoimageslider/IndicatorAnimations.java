// Stand-in for the auto image slider library (see SliderView): how the marks move.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    SLIDE, THIN_WORM
}
