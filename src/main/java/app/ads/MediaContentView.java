/*
 * FrameLayout that only stores a MediaContent reference; the scale type setter keeps nothing.
 */
package app.ads;

import android.widget.FrameLayout;
import android.widget.ImageView;

import annotation.NonNull;

import adsapi.MediaContent;

public final class MediaContentView extends FrameLayout {

    public MediaContent mediaContent;

    protected MediaContentView() {
        super(null);
    }

    public void setMediaContent(@NonNull MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    /**
     * Empty body: the scale type is discarded and nothing is redrawn.
     */
    public void setImageScaleType(@NonNull ImageView.ScaleType scaleType) {}
}
