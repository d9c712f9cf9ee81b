// Stand-in for the scaling layout library (see ScalingLayout): its two states.
package iammert.com.view.scalinglib;

public enum State {
    COLLAPSED, EXPANDED
}
