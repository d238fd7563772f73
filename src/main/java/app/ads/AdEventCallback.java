/*
 * Single-method callback that receives a dl value and a message string.
 */
package app.ads;

import com.google.android.gms.internal.ads.dl;

public interface AdEventCallback {
    void onEvent(
            dl adEvent, String message);
}
