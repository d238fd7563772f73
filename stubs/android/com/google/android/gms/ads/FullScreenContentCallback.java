/* Stand-in for the Google Mobile Ads SDK (see MobileAds): a full-screen ad's show events. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
