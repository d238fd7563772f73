/* Stand-in for the Google Mobile Ads SDK (see MobileAds): why an ad did not load. */
package com.google.android.gms.ads;

public final class LoadAdError {
    private String message;

    public String getMessage() {
        return message;
    }
}
