/*
 * Starts loading an AdMob banner as soon as it is constructed, and an interstitial too when a
 * non-empty interstitial id is given. Banner results arrive through this class's own AdListener
 * overrides, which forward to the caller's onAdFailed and onAdLoaded callbacks. Interstitial
 * results arrive through InterstitialLoadListener, which writes interstitialAd, and
 * showInterstitial reads that field later. The banner width comes from the ad container of
 * MainActivity or DrawActivity, and every other activity gets a fixed 320x50 banner.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import com.dordarel.wedraw.MainActivity
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

class AdBannerController(
    private val context: AppCompatActivity,
    private val onAdFailed: (() -> Unit)?,
    private val onAdLoaded: (AdView) -> Unit,
    bannerId: String,
    private val interstitialId: String,
) : AdListener() {
    /**
     * Assigned once in init; the private setter keeps callers from swapping the view whose load
     * results this controller reports.
     */
    var bannerView: AdView? = null
        private set
    /**
     * Public setter because InterstitialLoadListener writes it: the ad once loading succeeds, null
     * after a failure, and null until a result arrives.
     */
    var interstitialAd: InterstitialAd? = null

    init {
        if (bannerView == null) {
            bannerView =
                AdView(context).apply {
                    setAdUnitId(bannerId)
                    setAdSize(getAdSize(context))
                    val adRequest = AdRequest.Builder().build()
                    // The listener is set before the request is issued, so its callbacks reach
                    // this controller.
                    setAdListener(this@AdBannerController)
                    loadAd(adRequest)
                }
        }
        // With an empty id no interstitial is requested, interstitialAd stays null, and
        // showInterstitial runs its close action at once.
        if (interstitialId.isNotEmpty()) {
            loadInterstitial()
        }
    }

    /**
     * onAdFailed is optional; when it is null, banner load failures are ignored.
     */
    override fun onAdFailedToLoad(adError: LoadAdError) {
        onAdFailed?.invoke()
    }

    override fun onAdLoaded() {
        // Passes the loaded banner view to the caller, which decides where to place it.
        bannerView?.let { onAdLoaded(it) }
    }

    /**
     * Converts the container width in pixels to dp before sizing; for example, 1080 px at density
     * 2.75 gives 392 dp.
     */
    private fun getAdSize(context: Context): AdSize {
        return when (context) {
                is MainActivity -> {
                    val displayMetrics = DisplayMetrics()
                    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val density = displayMetrics.density
                    val adWidthPixels =
                        if (context.binding.adviewContainer.width == 0) {
                            displayMetrics.widthPixels.toFloat()
                        } else {
                            context.binding.adviewContainer.width
                                .toFloat()
                        }
                    val adWidth = (adWidthPixels / density).toInt()
                    getAnchoredAdaptiveAdSize(context, adWidth)
                }
                is DrawActivity -> {
                    val displayMetrics = DisplayMetrics()
                    context.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val density = displayMetrics.density
                    val adWidthPixels =
                        if (context.binding.adviewContainer.width == 0) {
                            displayMetrics.widthPixels.toFloat()
                        } else {
                            context.binding.adviewContainer.width
                                .toFloat()
                        }
                    val adWidth = (adWidthPixels / density).toInt()
                    getAnchoredAdaptiveAdSize(context, adWidth)
                }
                else -> {
                    // Activities other than the two above get a fixed standard banner of 320x50
                    // dp.
                    AdSize(320, 50)
                }
            }
    }

    // Anchored adaptive banner size for the current orientation: height scales with the width,
    // capped at 15% of the screen height (max 90dp) and never below 50dp
    private fun getAnchoredAdaptiveAdSize(
        context: Context,
        adWidth: Int,
    ): AdSize {
        // Screen height is converted to dp; -1 stands for missing resources or metrics and
        // produces AdSize.INVALID.
        val resources = (context.applicationContext ?: context).resources
        val displayMetrics = resources?.displayMetrics
        val screenHeight =
            if (resources != null && displayMetrics != null && resources.configuration != null) {
                Math.round(displayMetrics.heightPixels / displayMetrics.density)
            } else {
                -1
            }
        return if (screenHeight == -1) {
                AdSize.INVALID
            } else {
                // Example: a 392 dp width on an 851 dp screen gives maxHeight min(90, 128) = 90;
                // width 392 falls in the last tier, giving round(61.25) = 61, so the result is
                // AdSize(392, 61).
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                val height =
                    when {
                        // Each tier scales from a standard banner shape (728x90, 468x60 or
                        // 320x50), with fixed heights of 81 and 68 between the tiers.
                        adWidth > 655 -> Math.round(adWidth / 728.0f * 90.0f)
                        adWidth > 632 -> 81
                        adWidth > 526 -> Math.round(adWidth / 468.0f * 60.0f)
                        adWidth > 432 -> 68
                        else -> Math.round(adWidth / 320.0f * 50.0f)
                    }
                AdSize(adWidth, Math.max(Math.min(height, maxHeight), 50))
            }
    }

    /**
     * The load is asynchronous; its result only reaches interstitialAd later, through
     * InterstitialLoadListener.
     */
    private fun loadInterstitial() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, interstitialId, adRequest, InterstitialLoadListener(this))
    }

    /**
     * The close action runs right away when no interstitial is loaded; otherwise it goes to an
     * InterstitialCallback, which is registered before show is called.
     */
    fun showInterstitial(
        activity: Activity,
        doOnAdClosed: () -> Any,
    ) {
        if (interstitialAd != null) {
            val interstitialCallback = InterstitialCallback(doOnAdClosed, this@AdBannerController)
            // Registers the full-screen content callback on the loaded ad
            interstitialAd?.fullScreenContentCallback = interstitialCallback
            interstitialAd?.show(activity)
        } else {
            doOnAdClosed.invoke()
        }
    }
}
