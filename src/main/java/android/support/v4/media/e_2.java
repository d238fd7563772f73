package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

import markers.MaybeNull;
import markers.NoInline;

/**
 * Static one-line wrappers over MediaDescription and its Builder. Each forwards its arguments
 * unchanged and returns the platform result, so every getter may return null.
 */
public abstract class e_2 {
    @MaybeNull
    @NoInline
    public static Bitmap e(MediaDescription description) {
        return description.getIconBitmap();
    }

    @MaybeNull
    @NoInline
    public static Uri f(MediaDescription description) {
        return description.getIconUri();
    }

    @MaybeNull
    @NoInline
    public static Bundle d(MediaDescription description) {
        return description.getExtras();
    }

    @MaybeNull
    @NoInline
    public static String g(MediaDescription description) {
        return description.getMediaId();
    }

    @MaybeNull
    @NoInline
    public static CharSequence c(MediaDescription description) {
        return description.getDescription();
    }

    @MaybeNull
    @NoInline
    public static CharSequence i(MediaDescription description) {
        return description.getTitle();
    }

    @MaybeNull
    @NoInline
    public static CharSequence h(MediaDescription description) {
        return description.getSubtitle();
    }

    /**
     * The setters accept null and pass it straight to the builder. The platform call decides how a
     * null value is stored.
     */
    @NoInline
    public static void l(MediaDescription.Builder builder, @MaybeNull Bitmap bitmap) {
        builder.setIconBitmap(bitmap);
    }

    @NoInline
    public static void m(MediaDescription.Builder builder, @MaybeNull Uri uri) {
        builder.setIconUri(uri);
    }

    @NoInline
    public static void k(MediaDescription.Builder builder, @MaybeNull Bundle bundle) {
        builder.setExtras(bundle);
    }

    @NoInline
    public static void n(MediaDescription.Builder builder, @MaybeNull String s) {
        builder.setMediaId(s);
    }

    @NoInline
    public static void j(MediaDescription.Builder builder, @MaybeNull CharSequence sequence) {
        builder.setDescription(sequence);
    }

    @NoInline
    public static void p(MediaDescription.Builder builder, @MaybeNull CharSequence sequence) {
        builder.setTitle(sequence);
    }

    @NoInline
    public static void o(MediaDescription.Builder builder, @MaybeNull CharSequence sequence) {
        builder.setSubtitle(sequence);
    }

    @NoInline
    public static MediaDescription a(MediaDescription.Builder builder) {
        return builder.build();
    }

    /**
     * Returns a new, empty Builder. Apply the setters above first, then call a(...) to produce the
     * MediaDescription.
     */
    @NoInline
    public static MediaDescription.Builder b() {
        return new MediaDescription.Builder();
    }
}
