package app.draw.state

import android.util.Log
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.google.android.gms.internal.ads.ju
import d5.b_2
import r4.n_2

class RewardedAdLoadCallback(private val activity: DrawActivity) : b_2<ju>() {
    override fun d0(adError: n_2) {
        Log.d(activity.tag, "failedtoLoad: " + (adError.t as String))
        // On failure the stored ad is cleared, and NOT_AVAILABLE is reported.
        activity.interstitialAd = null
        activity.viewModel.handleReward(LoadStatus.NOT_AVAILABLE)
    }

    override fun e0(rewardedAd: ju) {
        Log.d(activity.tag, "Ad was loaded.")
        // The ad is stored before READY is reported, so a READY handler can read interstitialAd.
        activity.interstitialAd = rewardedAd
        activity.viewModel.handleReward(LoadStatus.READY)
    }
}
