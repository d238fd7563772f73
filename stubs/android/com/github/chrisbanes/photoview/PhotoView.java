/*
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView, not served on the registries): an image
 * view that zooms by pinching around the fingers' focus, between 1x and 3x, while zoomable, with
 * the members the app calls.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private OnScaleChangedListener onScaleChangeListener;
    private final ScaleGestureDetector detector;
    private final PhotoViewAttacher attacher = new PhotoViewAttacher();
    private boolean zoomable = true;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float factor = Math.max(1f, Math.min(3f, scale * d.getScaleFactor())) / scale;
                if (factor == 1f) return true;
                scale *= factor;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                invalidate();
                if (onScaleChangeListener != null) onScaleChangeListener.onScaleChange(factor, d.getFocusX(), d.getFocusY());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public PhotoViewAttacher getAttacher() {
        return attacher;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        onScaleChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinching is handled here. PhotoView also pans a zoomed image and zooms on a double
        // tap, and this stub does neither.
        return zoomable && detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    /** The zoom as a matrix: read to keep it, set to bring it back. */
    public class PhotoViewAttacher {
        public Matrix getImageMatrix() {
            return new Matrix(zoom);
        }

        /**
         * The stub always returns true. PhotoView's attacher returns false when no drawable is
         * set.
         */
        public boolean setDisplayMatrix(Matrix matrix) {
            zoom.set(matrix);
            float[] values = new float[9];
            matrix.getValues(values);
            scale = values[Matrix.MSCALE_X];
            invalidate();
            return true;
        }
    }
}
