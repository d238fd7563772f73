/*
 * Runs the preview screen for one drawing: it asks PreviewViewModel to load the drawing named in
 * the navigation arguments, then renders whatever the view model's drawing, subscription and event
 * flows emit through DrawActivityUtils handlers. Button, menu and toolbar clicks are passed to
 * DrawActivityUtils, DrawActivityClickListener or ExploreClickHandler, and a small integer tells
 * each shared handler which option was picked. Retry, a related-drawing click and a successful
 * paywall result all reload through viewModel.loadDrawing. The options menu is rebuilt from the
 * current state values each time it opens.
 */
package com.dordarel.wedraw.ui.explore.draw

import android.graphics.Matrix
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navArgs
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.delegates.ViewBindingPropertyDelegate
import com.google.android.gms.ads.rewarded.RewardedAd
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityDrawingPreviewBinding
import app.download.DrawingFiles
import app.bottomsheet.BottomSheetFragment
import app.bottomsheet.InfoItem
import app.ui.AdBannerController
import app.ui.SubscriptionStatus
import app.draw.state.DownloadStatus
import app.draw.state.DrawActivityArgs
import app.draw.state.DrawActivityClickListener
import app.lifecycle.observe
import app.nav.ExploreClickHandler
import utils.setSafeClickListener
import explore.adapter.DrawingClickListener
import javax.inject.Inject

/**
 * Hilt injects drawingFiles during super.onCreate, so the field must not be read before that call.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class DrawActivity : Hilt_DrawActivity(), DrawingClickListener {

    @Inject
    lateinit var drawingFiles: DrawingFiles

    var rewardedAd: RewardedAd? = null

    var menuBottomSheet: BottomSheetFragment? = null

    /**
     * When this is null, exitIfUnsubscribed closes the screen at once with no interstitial.
     */
    var adBannerController: AdBannerController? = null

    var finishPending = false

    /**
     * Read lazily from the launching intent's extras, so args.drawingId always stays the id the
     * screen was opened with.
     */
    private val args: DrawActivityArgs by navArgs()
    val binding: ActivityDrawingPreviewBinding by ViewBindingPropertyDelegate(this, ActivityDrawingPreviewBinding::inflate) { it.root }
    val viewModel: PreviewViewModel by viewModels()
    val tag = "DrawActivity"
    /**
     * The same Matrix instance is passed to every handleDrawingState call, so it is reused across
     * state updates.
     */
    val matrix = Matrix()

    /**
     * Built on first access in onCreate and given the activity, which implements
     * DrawingClickListener.
     */
    val relatedAdapter by lazy { DrawActivityUtils.createRelatedAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Loading starts before the observers attach. The two StateFlows still hand late
        // collectors their latest value, but eventFlow keeps no replay, so an event emitted before
        // its collector runs is dropped.
        viewModel.loadDrawing(args.drawingId)

        binding.toolbar.apply {
            setOnMenuItemClickListener(this@DrawActivity::onMenuOptionSelected)
            inflateMenu(R.menu.menu_draw)
        }
        binding.relatedDrawings.sectionMore.visibility = View.GONE
        binding.relatedDrawings.recycler.adapter = relatedAdapter

        observe(viewModel.eventFlow) { event ->
           DrawActivityUtils.handleEvent(this, event)
        }
        observe(viewModel.subscriptionState) {
            DrawActivityUtils.handleSubscriptionState(binding, it)
        }
        observe(viewModel.drawingState) {
            DrawActivityUtils.handleDrawingState(this, matrix, binding, it)
        }
        with(binding) {
            // The paywall goes through resultLauncher, so a successful purchase reloads the
            // drawing.
            offlineBack.goPremiumBt.setSafeClickListener {
                DrawActivityUtils.openPaywall(this@DrawActivity, resultLauncher)
            }
            // The index selects the draw option inside the shared handler.
            drawCameraBt.setOnClickListener { DrawActivityUtils.onDrawOptionClick(this@DrawActivity, this, 0) }
            drawScreenBt.setOnClickListener { DrawActivityUtils.onDrawOptionClick(this@DrawActivity, this, 1) }
            drawPaperBt.setOnClickListener { DrawActivityUtils.onDrawOptionClick(this@DrawActivity, this, 2) }
            // Inside with(binding), this refers to the binding and this@DrawActivity to the
            // activity.
            mainBt.setOnClickListener(DrawActivityClickListener(this@DrawActivity, this, 0))
            nextBt.setOnClickListener(DrawActivityClickListener(this@DrawActivity, this, 1))
            prevBt.setOnClickListener(DrawActivityClickListener(this@DrawActivity, this, 2))
            // Code 1 is also used by onBackPressed, so the navigation icon and the back button act
            // the same.
            toolbar.setNavigationOnClickListener(ExploreClickHandler(1, this@DrawActivity))
            unlockDrawingBt.setSafeClickListener {
                DrawActivityUtils.onUnlockClick(this@DrawActivity, viewModel)
            }
            // Retries args.drawingId, not a related drawing opened later through onDrawingClick.
            offlineBack.retryBtn.setSafeClickListener { viewModel.loadDrawing(args.drawingId) }
        }
    }

    /**
     * super is not called, so the default finish does not run, and closing the screen is left to
     * the handler.
     */
    override fun onBackPressed() {
        ExploreClickHandler(1, this).onClick(binding.toolbar)
    }

    /**
     * The return inside let leaves the method, so finish runs only once: from the interstitial
     * callback when a controller exists, or directly otherwise.
     */
    fun exitIfUnsubscribed(){
        // Non-subscribers see an ad before the screen closes
        if (viewModel.subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED) {
            adBannerController?.let {
                it.showInterstitial(this) { finish() }
                return
            }
        }
        finish()
    }

    /**
     * Returns an empty list until a drawing is loaded. Example: a locked premium drawing for a
     * non-subscriber gives only the download item, with the padlock icon. A free drawing for a
     * subscriber gives favorite, share and download, with no padlock.
     */
    fun getMenuItems(): List<InfoItem> {
        val drawing = viewModel.drawingState.value.drawing ?: return emptyList()
        val isNotSubscribed =
            viewModel.subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED
        return buildList {
            // Favorite and share are only offered for drawings the user can open
            if (drawing.unlocked || !drawing.premium ||
                viewModel.subscriptionState.value.subscriptionStatus == SubscriptionStatus.SUBSCRIBED
            ) {
                // Reads the drawing again from the state rather than from the local drawing value.
                val isFavorite = viewModel.drawingState.value.drawing?.isFavorite == true
                add(
                    InfoItem(
                        if (isFavorite) R.string.title_favorite else R.string.title_add_favorite,
                        leftIcon = if (isFavorite) R.drawable.ic_favorito2 else R.drawable.ic_favorito1
                    )
                )
                add(InfoItem(R.string.title_share, leftIcon = R.drawable.ic_compartir))
            }
            // Both when blocks are exhaustive over DownloadStatus, so adding a status requires a
            // branch in each.
            val downloadTitle = when (viewModel.drawingState.value.downloadedState) {
                DownloadStatus.NOT_DOWNLOADED -> R.string.title_download
                DownloadStatus.DOWNLOADING -> R.string.title_downloading
                DownloadStatus.DOWNLOADED -> R.string.title_downloaded
            }
            val downloadIcon = when (viewModel.drawingState.value.downloadedState) {
                DownloadStatus.NOT_DOWNLOADED, DownloadStatus.DOWNLOADING -> R.drawable.ic_descarga1
                DownloadStatus.DOWNLOADED -> R.drawable.ic_descarga2
            }
            add(
                InfoItem(
                    downloadTitle,
                    R.string.subtitle_download,
                    downloadIcon,
                    if (viewModel.subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED) R.drawable.ic_candado else null,
                    isNotSubscribed,
                    viewModel.drawingState.value.downloadedState == DownloadStatus.DOWNLOADED
                )
            )
        }
    }

    /**
     * The items are rebuilt on each menu click, so the favorite and download labels reflect the
     * state at that moment.
     */
    private fun onMenuOptionSelected(menuItem: MenuItem): Boolean {
        return DrawActivityUtils.onMenuOptionSelected(
            this,
            menuItem,
            menuBottomSheet,
            getMenuItems()
        )
    }

    /**
     * Replaces the drawing shown on this screen, while args keeps the original id.
     */
    override fun onDrawingClick(drawing: Drawing, position: Int) {
        viewModel.loadDrawing(drawing.id)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.loadDrawing(args.drawingId)
        }
    }
}
