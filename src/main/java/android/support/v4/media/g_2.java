package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

import markers.MaybeNull;
import markers.NoInline;

/**
 * Media URI accessors. The setter delegates to f_2.t, which calls setMediaUri.
 */
public abstract class g_2 {
    @NoInline
    public static void b(MediaDescription.Builder builder, @MaybeNull Uri uri) {
        f_2.t(builder, uri);
    }

    @MaybeNull
    @NoInline
    public static Uri a(MediaDescription description) {
        return description.getMediaUri();
    }
}
