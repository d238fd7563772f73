package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

/**
 * Static one-line wrappers over MediaDescription and its Builder. Each forwards its arguments
 * unchanged and returns the platform result, so every getter may return null.
 */
public abstract class e_2 {
    @Nullable
    @DoNotInline
    public static Bitmap e(MediaDescription description) {
        return description.getIconBitmap();
    }

    @Nullable
    @DoNotInline
    public static Uri f(MediaDescription description) {
        return description.getIconUri();
    }

    @Nullable
    @DoNotInline
    public static Bundle d(MediaDescription description) {
        return description.getExtras();
    }

    @Nullable
    @DoNotInline
    public static String g(MediaDescription description) {
        return description.getMediaId();
    }

    @Nullable
    @DoNotInline
    public static CharSequence c(MediaDescription description) {
        return description.getDescription();
    }

    @Nullable
    @DoNotInline
    public static CharSequence i(MediaDescription description) {
        return description.getTitle();
    }

    @Nullable
    @DoNotInline
    public static CharSequence h(MediaDescription description) {
        return description.getSubtitle();
    }

    /**
     * The setters accept null and pass it straight to the builder. The platform call decides how a
     * null value is stored.
     */
    @DoNotInline
    public static void l(MediaDescription.Builder builder, @Nullable Bitmap bitmap) {
        builder.setIconBitmap(bitmap);
    }

    @DoNotInline
    public static void m(MediaDescription.Builder builder, @Nullable Uri uri) {
        builder.setIconUri(uri);
    }

    @DoNotInline
    public static void k(MediaDescription.Builder builder, @Nullable Bundle bundle) {
        builder.setExtras(bundle);
    }

    @DoNotInline
    public static void n(MediaDescription.Builder builder, @Nullable String s) {
        builder.setMediaId(s);
    }

    @DoNotInline
    public static void j(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setDescription(sequence);
    }

    @DoNotInline
    public static void p(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setTitle(sequence);
    }

    @DoNotInline
    public static void o(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setSubtitle(sequence);
    }

    @DoNotInline
    public static MediaDescription a(MediaDescription.Builder builder) {
        return builder.build();
    }

    /**
     * Returns a new, empty Builder. Apply the setters above first, then call a(...) to produce the
     * MediaDescription.
     */
    @DoNotInline
    public static MediaDescription.Builder b() {
        return new MediaDescription.Builder();
    }
}
