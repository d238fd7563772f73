package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

/**
 * Media URI accessors. The setter delegates to f_2.t, which calls setMediaUri.
 */
public abstract class g_2 {
    @DoNotInline
    public static void b(MediaDescription.Builder builder, @Nullable Uri uri) {
        f_2.t(builder, uri);
    }

    @Nullable
    @DoNotInline
    public static Uri a(MediaDescription description) {
        return description.getMediaUri();
    }
}
