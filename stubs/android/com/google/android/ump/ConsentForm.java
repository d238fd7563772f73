/* Stand-in for Google's consent SDK (see ConsentInformation): the consent form's callbacks. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
