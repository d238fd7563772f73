/*
 * Serves as several click and ad callbacks of the drawing screen, chosen by the kind number fixed
 * at construction. invoke takes an untyped argument: kind 0 casts it to a banner AdView and places
 * it in the activity's ad container, while every other kind casts it to a View and hands it to
 * onViewClick. There, kind 1 opens the premium screen, kind 2 acts on the rewarded-ad state in the
 * view model, and any other kind calls the view model's preview button handler.
 */
package app.draw.state

import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.premium.PremiumActivity
import com.google.android.gms.ads.AdView

class DrawActivityClickLambda(
    private val activity: DrawActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                val adView = args as AdView
                // Replace any banner already shown in the container
                val container = activity.binding.adviewContainer
                if (container.childCount > 0) {
                    container.removeAllViews()
                }
                container.addView(adView)
            }

            else -> onViewClick(args as View)
        }
    }

    private fun onViewClick(view: View) {
        when (kind) {
            1 -> activity.startActivity(
                Intent(
                    activity,
                    PremiumActivity::class.java
                )
            )

            2 -> {
                // The reward state is read once, at click time; states other than the three listed
                // return at once, so such a click shows nothing.
                val stateText =
                    when (activity.viewModel.drawingState.value.rewardState) {

                        LoadStatus.READY -> {
                            // When the reward is ready, the rewarded ad is shown if one is
                            // loaded, and no toast is posted.
                            activity.rewardedAd?.show(activity, DrawActivityHandler(activity))
                            return
                        }

                        LoadStatus.LIMIT_REACHED -> R.string.videoad_limit_toast
                        LoadStatus.NOT_AVAILABLE -> R.string.video_ad_notready
                        else -> return
                    }
                Toast.makeText(activity, activity.getString(stateText), Toast.LENGTH_SHORT)
                    .show()
                Log.d(activity.tag, activity.getString(stateText))
            }

            else -> activity.viewModel.onPreviewButtonClick()
        }
    }
}
