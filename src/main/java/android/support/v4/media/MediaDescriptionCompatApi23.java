/*
 * Static wrappers around a media description's URI: the getter returns the platform value
 * unchanged, null included, and a null passed to the setter reaches the builder unchanged through
 * PlatformCalls.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

/**
 * Media URI accessors. The setter delegates to PlatformCalls.setMediaUri, which calls setMediaUri.
 */
public abstract class MediaDescriptionCompatApi23 {
    @DoNotInline
    public static void setMediaUri(MediaDescription.Builder builder, @Nullable Uri uri) {
        PlatformCalls.setMediaUri(builder, uri);
    }

    @Nullable
    @DoNotInline
    public static Uri getMediaUri(MediaDescription description) {
        return description.getMediaUri();
    }
}
