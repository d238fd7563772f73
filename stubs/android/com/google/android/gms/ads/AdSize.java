/* Stand-in for the Google Mobile Ads SDK (see MobileAds): a banner's size in dp (no content is drawn at it). */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    public AdSize(int width, int height) {
    }
}
