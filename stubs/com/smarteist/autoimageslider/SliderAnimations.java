// Stand-in for the auto image slider library (see SliderView): how pages change.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
