package app.ui

import com.google.android.gms.ads.FullScreenContentCallback

/** A shown interstitial is used up: once it is dismissed the controller drops it and the caller's flow goes on. */
class InterstitialCallback(
    private val doOnAdClosed: () -> Any,
    private val owner: AdBannerController,
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        owner.interstitialAd = null
        doOnAdClosed()
    }
}
