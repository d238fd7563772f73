/*
 * Routes clicks on the drawing preview screen by an action code fixed at construction: 0 starts or
 * unlocks the current drawing, 1 moves to the next drawing, and any other value moves to the
 * previous one. Before moving, it copies the preview image's current matrix into the activity
 * unless a finish is pending. Starting opens the premium screen when unlocking is allowed, and
 * hands off to an interstitial callback for unsubscribed users who don't need a refresh.
 */
package app.draw.state

import android.content.Intent
import android.view.View
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.premium.PremiumActivity
import common.drawingStartedAt
import app.databinding.ActivityDrawingPreviewBinding
import app.ui.SubscriptionStatus

internal class DrawActivityClickListener(
    private val activity: DrawActivity,
    private val binding: ActivityDrawingPreviewBinding,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Clicks are ignored while the drawing state is still loading.
                if (!activity.viewModel.drawingState.value.isLoading) {
                    if (activity.viewModel.drawingState.value.shouldAllowToUnlock) {
                        val intent = Intent(activity, PremiumActivity::class.java)
                        activity.resultLauncher.launch(intent)
                    } else {
                        if (!activity.viewModel.drawingState.value.hasStarted) {
                            // Subscribed users, or a pending refresh, skip the interstitial and
                            // start directly.
                            if (activity.viewModel.subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED && !activity.viewModel.needsRefresh) {
                                // When an interstitial can be shown, starting is left to its callback
                                activity.adBannerController?.let {
                                    it.showInterstitial(activity, DrawActivityCallback(activity, 3))
                                    // Returning here skips the direct start, so the start time is
                                    // recorded only on the no-interstitial path.
                                    return
                                }
                            }
                            drawingStartedAt = System.currentTimeMillis()
                            activity.viewModel.startUnlock()
                        }
                    }
                }
            }

            1 -> {
                if (!activity.finishPending) activity.matrix.set(binding.previewIv.attacher.imageMatrix)
                activity.viewModel.drawToNext()
            }

            else -> {
                if (!activity.finishPending) activity.matrix.set(binding.previewIv.attacher.imageMatrix)
                activity.viewModel.drawToPrevious()
            }
        }
    }
}
