/*
 * Thin static wrappers, each around a single platform call: a runtime permission request, the
 * media URI on a description builder, a notification action builder, popup window transitions,
 * StaticLayout builder setup, a network security policy query and the notification manager lookup.
 * The methods share no state and may be called in any order, except that setTextDirection and
 * setMaxLines act on a StaticLayout builder such as the one obtainStaticLayoutBuilder returns.
 */
package android.support.v4.media;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.security.NetworkSecurityPolicy;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

import android.widget.PopupWindow;

public abstract class PlatformCalls {
    public static void requestPermissions(Activity activity, String[] permissions) {
        // The fixed request code 12345 is what the activity's permission result callback receives
        // for every request made here.
        activity.requestPermissions(permissions, 12345);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static Notification.Action.Builder newActionBuilder(Icon icon, CharSequence charSequence, PendingIntent pendingIntent) {
        return new Notification.Action.Builder(icon, charSequence, pendingIntent);
    }

    public static void clearExitTransition(PopupWindow popupWindow) {
        // Passing null removes the exit transition, so the popup is dismissed without an
        // animation.
        popupWindow.setExitTransition(null);
    }

    public static void clearEnterTransition(PopupWindow popupWindow) {
        popupWindow.setEnterTransition(null);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence charSequence, int end, TextPaint textPaint, int width) {
        // Text is laid out from index 0 up to end, exclusive, so end must not exceed the text
        // length; width is the layout width in pixels.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, width);
    }

    // Only queries the policy; the result is not used.
    public static void isCleartextTrafficPermitted(NetworkSecurityPolicy networkSecurityPolicy) {
        networkSecurityPolicy.isCleartextTrafficPermitted();
    }

    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static Object getNotificationManager(Context context) {
        // The manager is returned as Object, so callers must cast it to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }
}
