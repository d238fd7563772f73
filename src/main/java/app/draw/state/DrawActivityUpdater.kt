/*
 * Renders the drawing screen of DrawActivity from two kinds of state emissions, chosen by the kind
 * flag: subscription updates manage the banner container, and DrawState updates drive every other
 * view. For subscription updates, the ad container is cleared or a single AdBannerController is
 * created. A DrawState update is destructured by position and then applied in a fixed order:
 * toolbar and mirror, loading and offline layers, rewarded-ad loading, unlock and main buttons,
 * and related lists. After that the preview image is loaded with Coil, either from a local step
 * file or from a remote step image.
 */
package app.draw.state

import android.util.Log
import android.view.View
import androidx.core.view.children
import coil.load
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.rewarded.RewardedAd
import app.network.ApiHosts
import app.ui.AdBannerController
import app.ui.SubscriptionState
import app.ui.SubscriptionStatus

/**
 * Acts as a suspend collector lambda; kind 0 means subscription updates and any other value means
 * DrawState updates.
 */
class DrawActivityUpdater(
    val kind: Int,
    private val receiver: DrawActivity,
) : suspend (Any) -> Unit {
    /**
     * The value is cast without a check, so a value of the wrong type for this kind throws
     * ClassCastException.
     */
    override suspend fun invoke(value: Any) {
        if (kind == 0) {
            val state = value as SubscriptionState
            when (state.subscriptionStatus) {
                SubscriptionStatus.SUBSCRIBED -> {
                    with(receiver) {
                        binding.adviewContainer.removeAllViews()
                    }
                }
                SubscriptionStatus.NOT_SUBSCRIBED -> {
                    if (state.canShowBanner) {
                        // The controller is created only once. Later NOT_SUBSCRIBED emissions with a banner
                        // allowed keep the existing launcher.
                        if (receiver.adBannerController == null) {
                            receiver.adBannerController = AdBannerController(
                                context = receiver,
                                onAdFailed = null,
                                onAdLoaded = DrawActivityClickLambda(receiver, 0),
                                bannerId = receiver.getString(
                                    R.string.BANNER_DRAWING
                                ),
                                interstitialId = receiver.getString(
                                    R.string.INTER
                                )
                            )
                        }
                    } else {
                        receiver.binding.adviewContainer.removeAllViews()
                    }
                }
                SubscriptionStatus.UNKNOWN -> {
                    with(receiver) {
                        binding.adviewContainer.removeAllViews()
                    }
                }
                else -> {}
            }
            return
        }
        val state = value as DrawState
        with(receiver) {
            // Destructuring follows DrawState's constructor order. The 8th (downloadedState) and
            // 10th (shouldShowPremium) components are skipped, so reordering DrawState properties
            // silently remaps these names.
            val (isLoading, drawing, hasStarted, relatedList,
                continueList, actualStep, mirrorActivated,
                _, rewardState, _, shouldAllowToUnlock,
                shouldShowOffline, subscriptionStatus, error
            ) = state
            // Any error aborts the whole render, leaving every view as the previous emission left
            // it.
            if (error != null) {
                return
            }
            // Menu item 0 is the mirror toggle; it is shown only after drawing starts, and its
            // icon mirrors the preview's horizontal flip.
            binding.toolbar.menu.getItem(0).isVisible = hasStarted
            binding.previewIv.run {
                if (mirrorActivated) {
                    binding.toolbar.menu.getItem(0).setIcon(R.drawable.ic_flip_active)
                    scaleX = -1f
                } else {
                    binding.toolbar.menu.getItem(0).setIcon(R.drawable.ic_flip)
                    scaleX = 1f
                }

            }
            // The bottom sheet's items are refreshed only if the sheet currently exists.
            menuBottomSheet?.replaceItems(getMenuItems())
            binding.lottieAv.visibility = if (isLoading) View.VISIBLE else View.GONE
            binding.offlineBack.run {
                root.visibility = if (shouldShowOffline) View.VISIBLE else View.GONE
                // drawLayout shows only when neither loading nor offline.
                binding.drawLayout.visibility = if (!shouldShowOffline && !isLoading) View.VISIBLE else View.GONE
                retryBtn.visibility = if (shouldShowOffline) View.VISIBLE else View.GONE

            }
            // A rewarded ad is requested only when unlocking is offered, none is cached and the
            // state is still WAITING. LOADING is set before load is called, so once that state
            // returns the WAITING check fails and no second request starts.
            if (shouldAllowToUnlock && rewardedAd == null && rewardState == LoadStatus.WAITING) {
                val adRequest: AdRequest = AdRequest.Builder().build()
                Log.d(tag, "loadrewardad")
                viewModel.updateRewardState(LoadStatus.LOADING)
                RewardedAd.load(
                    this,
                    getString(R.string.VIDEO_REWARD),
                    adRequest,
                    RewardedAdLoadCallback(receiver)
                )
            } else if (shouldAllowToUnlock && rewardedAd != null) {
                viewModel.updateRewardState(LoadStatus.READY)
            }
            // The premium or already-premium offers inside the offline panel are updated only
            // while that panel is shown.
            if (shouldShowOffline) {
                binding.offlineBack.run {
                    alreadyPremiumGroup.visibility =
                        if (subscriptionStatus == SubscriptionStatus.SUBSCRIBED) View.VISIBLE else View.GONE
                    goPremiumBt.visibility =
                        if (subscriptionStatus != SubscriptionStatus.SUBSCRIBED) View.VISIBLE else View.GONE
                }
            }
            // Before drawing starts, a banner already in the container is disabled, hidden and
            // destroyed. A first child that is not an AdView is ignored by the safe cast.
            if (!hasStarted && binding.adviewContainer.childCount > 0) {
                // Only the first child of the container is treated as the banner
                val adView =
                    binding.adviewContainer.children.firstOrNull() as? AdView
                adView?.run {
                    isEnabled = false
                    visibility = View.GONE
                    destroy()
                }
            }
            binding.unlockDrawingBt.run {
                visibility = if (shouldAllowToUnlock) View.VISIBLE else View.GONE
                text = getString(
                    when (rewardState) {
                        LoadStatus.WAITING,
                        LoadStatus.LOADING -> R.string.videoad_loading
                        LoadStatus.NOT_AVAILABLE -> R.string.videoad_not_available
                        LoadStatus.LIMIT_REACHED -> R.string.videoad_limit_button
                        LoadStatus.READY -> R.string.unlock_with_ad_button
                    }
                )
            }

            binding.previewIv.run {
                // While unlocking is offered, the preview is dimmed to 40% opacity under a lock
                // overlay.
                alpha = if (shouldAllowToUnlock) 0.4f else 1f
                binding.previewIvLock.visibility = if (shouldAllowToUnlock) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                isZoomable = hasStarted
            }
            binding.drawControls.visibility = if (hasStarted) View.VISIBLE else View.GONE
            val mainBtText =
                getString(if (shouldAllowToUnlock) R.string.go_premium else R.string.start_drawing)
            binding.mainBt.run {
                text = mainBtText
                visibility = if (hasStarted) View.GONE else View.VISIBLE
            }
            // relatedList is submitted on every render. When drawing has started, the branch
            // further down submits continueList afterwards, replacing it.
            relatedAdapter.submitItemsWithCallback(
                relatedList,
                subscriptionStatus
            ) {
                binding.relatedDrawings.root.requestLayout()
            }
            binding.relatedDrawings.run {
                // Finished means started with actualStep equal to the total steps. For example,
                // with 10 steps, step 4 hides the section, while step 10 shows it if both lists
                // are non-empty. Before starting, the section shows only when both lists are
                // non-empty.
                val isFinished =
                    hasStarted && drawing != null && actualStep == drawing.steps
                root.visibility =
                    if ((!isFinished && hasStarted) || relatedList.isEmpty() || continueList.isEmpty()) View.GONE else View.VISIBLE
            }
            drawing?.run {
                // The info icon is visible only for a locked premium drawing before starting and
                // without a subscription. Its image is set under the same conditions apart from
                // the start check.
                binding.infoIv.visibility =
                    if (premium && !hasStarted && !unlocked && subscriptionStatus != SubscriptionStatus.SUBSCRIBED) View.VISIBLE else View.GONE
                if (premium && !unlocked && subscriptionStatus != SubscriptionStatus.SUBSCRIBED) {
                    binding.infoIv.setImageResource(R.drawable.ic_info)
                }
                binding.toolbar.title = drawing.getName()
                binding.relatedDrawings.run {
                    // Before starting, the preview shows the last step (index steps) as the
                    // finished picture.
                    if (!hasStarted) {
                        title.text = getString(R.string.related_drawings)
                        val downloaded = drawing.isDownloaded
                        val manager = drawingFiles
                        if (downloaded) {
                            val ourDrawFile =
                                manager.getStepFile(
                                    drawing.steps,
                                    drawing.drawing_path
                                )
                            binding.previewIv.load(ourDrawFile)
                        } else {
                            val url: String =
                                ApiHosts.url("https://api2.images.example/drawings/${drawing.drawing_path}/${drawing.steps}.png")
                            // Passing a custom target replaces Coil's default ImageView target, so
                            // onSuccess must set the drawable itself.
                            binding.previewIv.load(url) {
                                target(
                                    onSuccess = { result ->
                                        binding.previewIv.setImageDrawable(result)
                                    }
                                )
                            }
                        }

                    } else {
                        // Once started, the section switches to continueList and a "keep drawing"
                        // title.
                        relatedAdapter.submitItemsWithCallback(
                            continueList,
                            subscriptionStatus
                        ) {
                            binding.relatedDrawings.root.requestLayout()
                        }
                        title.text = getString(R.string.keep_drawing)
                        binding.stepsControl.text =
                            resources.getString(
                                R.string.steps_control,
                                actualStep,
                                drawing.steps
                            )
                        binding.run {
                            // Step navigation is 1-based. With 5 steps, Prev is disabled on step 1
                            // and Next is disabled on step 5.
                            prevBt.isEnabled = actualStep != 1
                            nextBt.isEnabled = actualStep < drawing.steps
                        }
                        val downloaded = drawing.isDownloaded
                        val manager = drawingFiles
                        if (downloaded) {
                            val ourDrawFile =
                                manager.getStepFile(
                                    actualStep,
                                    drawing.drawing_path
                                )
                            // While the step image loads, finishPending is raised and the preview
                            // is hidden. Only the success callback clears the flag and shows the
                            // view again.
                            binding.previewIv.load(ourDrawFile) {
                                finishPending = true
                                binding.previewIv.visibility = View.GONE
                                target(
                                    onSuccess = { result ->
                                        binding.previewIv.setImageDrawable(result)
                                        binding.previewIv.visibility = View.VISIBLE
                                        finishPending = false
                                    }
                                )
                            }

                        } else {
                            val url: String =
                                ApiHosts.url("https://api2.images.example/drawings/${drawing.drawing_path}/$actualStep.png")
                            // This is the remote counterpart of the local step load, with the same
                            // pending-and-hide handling, and the step number is used as the image
                            // file name.
                            binding.previewIv.load(url) {
                                finishPending = true
                                binding.previewIv.visibility = View.GONE
                                target(
                                    onSuccess = { result ->
                                        binding.previewIv.setImageDrawable(result)
                                        binding.previewIv.visibility = View.VISIBLE
                                        finishPending = false
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
