/*
 * Single-method callback that is handed one dl value per call.
 */
package app.ads;

import com.google.android.gms.internal.ads.dl;

public interface AdLoadCallback {
    void onAdEvent(dl adEvent);
}
