/*
 * Receives interstitial load results for an AdBannerController and stores them in its
 * interstitialAd field: the ad on success, null on failure.
 */
package app.ui

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadListener(
    private val owner: AdBannerController,
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        owner.interstitialAd = null
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        owner.interstitialAd = ad
    }
}
