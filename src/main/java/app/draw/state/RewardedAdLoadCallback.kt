/*
 * Reports the result of loading a rewarded ad back to the draw activity. A failure clears
 * activity.rewardedAd and passes NOT_AVAILABLE to handleReward, while a success stores the ad and
 * passes READY. Both paths log under activity.tag.
 */
package app.draw.state

import android.util.Log
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedAdLoadCallback(private val activity: DrawActivity) : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        Log.d(activity.tag, "failedtoLoad: " + adError.message)
        // Clearing the field leaves no earlier ad in place once loading fails.
        activity.rewardedAd = null
        activity.viewModel.handleReward(LoadStatus.NOT_AVAILABLE)
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        Log.d(activity.tag, "Ad was loaded.")
        // The ad is stored before READY is reported, so a READY handler can read rewardedAd.
        activity.rewardedAd = rewardedAd
        activity.viewModel.handleReward(LoadStatus.READY)
    }
}
