/*
 * Consent form dismissal callback that logs the form error at debug level under the tag CONSENT; a
 * null error logs nothing.
 */
package app.settings;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentLogger implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public final void onConsentFormDismissed(final FormError formError) {
        if (formError != null) {
            Log.d("CONSENT", formError.toString());
        }
    }
}
