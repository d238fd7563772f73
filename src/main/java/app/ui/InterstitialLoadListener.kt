package app.ui

import d5.a_2
import d5.b_2
import r4.n_2

class InterstitialLoadListener(
    private val owner: AdBannerController,
) : b_2() {
    /**
     * A failed load clears the ad, so showInterstitial runs its callback directly.
     */
    override fun d0(adError: n_2) {
        owner.interstitialAd = null
    }

    override fun e0(ad: Any) {
        owner.interstitialAd = ad as a_2
    }
}
