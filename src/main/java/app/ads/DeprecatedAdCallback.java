/*
 * Deprecated single-method callback that is handed one yj0 value per call.
 */
package app.ads;

import com.google.android.gms.internal.ads.yj0;

@Deprecated
public interface DeprecatedAdCallback {
    void onDeprecatedEvent(yj0 adEvent);
}
