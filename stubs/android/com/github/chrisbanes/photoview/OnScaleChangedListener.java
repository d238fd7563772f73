/* Stand-in for PhotoView (not served on the registries): see PhotoView. */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
