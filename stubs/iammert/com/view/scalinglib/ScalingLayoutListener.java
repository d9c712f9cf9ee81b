// Stand-in for the scaling layout library (see ScalingLayout): told of its changes.
package iammert.com.view.scalinglib;

public interface ScalingLayoutListener {
    void onCollapsed();

    void onExpanded();

    void onProgress(float progress);
}
