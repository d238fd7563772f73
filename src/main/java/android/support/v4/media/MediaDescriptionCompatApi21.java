/*
 * Static pass-through wrappers over android.media.MediaDescription and its Builder: each getter
 * reads one field of a built description, and each setter writes one field on a builder. A
 * description is made by calling newBuilder, then any of the setters on that same builder, then
 * build. Every method is marked DoNotInline so each platform call stays in its own small method
 * instead of being folded into its caller.
 */
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;

/**
 * Abstract and made up only of static members, so it is used through the class name and is not
 * instantiated directly.
 */
public abstract class MediaDescriptionCompatApi21 {
    @Nullable
    @DoNotInline
    public static Bitmap getIconBitmap(MediaDescription description) {
        // The getters return whatever the platform description holds, which is null for a field
        // that was never set, hence the Nullable marking.
        return description.getIconBitmap();
    }

    @Nullable
    @DoNotInline
    public static Uri getIconUri(MediaDescription description) {
        return description.getIconUri();
    }

    @Nullable
    @DoNotInline
    public static Bundle getExtras(MediaDescription description) {
        return description.getExtras();
    }

    @Nullable
    @DoNotInline
    public static String getMediaId(MediaDescription description) {
        return description.getMediaId();
    }

    @Nullable
    @DoNotInline
    public static CharSequence getDescription(MediaDescription description) {
        return description.getDescription();
    }

    @Nullable
    @DoNotInline
    public static CharSequence getTitle(MediaDescription description) {
        return description.getTitle();
    }

    @Nullable
    @DoNotInline
    public static CharSequence getSubtitle(MediaDescription description) {
        return description.getSubtitle();
    }

    @DoNotInline
    public static void setIconBitmap(MediaDescription.Builder builder, @Nullable Bitmap bitmap) {
        // The platform setter returns the builder for chaining; that result is dropped here, so
        // callers keep their own reference to the builder and pass it to build afterwards.
        builder.setIconBitmap(bitmap);
    }

    @DoNotInline
    public static void setIconUri(MediaDescription.Builder builder, @Nullable Uri uri) {
        builder.setIconUri(uri);
    }

    @DoNotInline
    public static void setExtras(MediaDescription.Builder builder, @Nullable Bundle bundle) {
        builder.setExtras(bundle);
    }

    @DoNotInline
    public static void setMediaId(MediaDescription.Builder builder, @Nullable String s) {
        builder.setMediaId(s);
    }

    @DoNotInline
    public static void setDescription(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setDescription(sequence);
    }

    @DoNotInline
    public static void setTitle(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setTitle(sequence);
    }

    @DoNotInline
    public static void setSubtitle(MediaDescription.Builder builder, @Nullable CharSequence sequence) {
        builder.setSubtitle(sequence);
    }

    @DoNotInline
    public static MediaDescription build(MediaDescription.Builder builder) {
        // The result holds the values set on this builder up to the moment of the call.
        return builder.build();
    }

    /**
     * Returns a new, empty Builder. Apply the setters above first, then call build(...) to produce the
     * MediaDescription.
     */
    @DoNotInline
    public static MediaDescription.Builder newBuilder() {
        return new MediaDescription.Builder();
    }
}
