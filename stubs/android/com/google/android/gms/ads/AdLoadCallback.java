/* Stand-in for the Google Mobile Ads SDK (see MobileAds): the answer to a full-screen ad's load. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
