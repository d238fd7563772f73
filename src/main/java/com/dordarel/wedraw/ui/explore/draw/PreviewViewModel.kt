/*
 * Keeps the preview screen's state in two StateFlows, one for the drawing and one for the
 * subscription, plus a SharedFlow of one-off events. All three are exposed as mutable flows, so
 * the helpers that receive this view model can write to them. loadDrawing is the entry point: it
 * resets the drawing state, starts a subscription sync, and starts the one tracked fetch job. Most
 * other actions launch in viewModelScope and pass the view model itself to top-level functions and
 * launcher objects that do the work. Step navigation moves actualStep up or down, and reaching the
 * drawing's step count triggers saveDrawing.
 */
package com.dordarel.wedraw.ui.explore.draw

import app.drawing.sync.IsUnlockAvailableTodayUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.LocalDataRepository
import app.download.DrawingFiles
import dagger.hilt.android.lifecycle.HiltViewModel
import purchases.CustomerInfoSource
import app.download.DownloadManager
import app.drawing.sync.DrawingDownloader
import app.drawing.sync.DrawingFavoriteToggler
import app.drawing.sync.DrawingsRepositoryHolder
import app.drawing.sync.UnlockDrawingUseCase
import app.drawing.sync.VoteDrawingUseCase
import network.NetworkManager
import result.DrawingNotFoundError
import app.ui.SubscriptionState
import app.draw.state.DrawState
import app.draw.state.DownloadLauncher
import app.draw.state.FavoriteLauncher
import app.draw.state.LoadStatus
import app.draw.state.SubscriptionSyncLauncher
import app.draw.state.finishDrawingCoroutine
import app.draw.state.initPreviewCoroutine
import app.draw.state.launchPreview
import app.draw.state.previewAction
import app.draw.state.saveDrawing
import app.draw.state.savePreview
import com.dordarel.wedraw.domain.model.Drawing
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * getDrawingUseCase and getRelatedDrawingsUseCase share the type DrawingsRepositoryHolder.
 * downloadManager and checkDownloadedDrawFilesUseCase are plain constructor parameters and are not
 * kept as properties.
 */
@HiltViewModel
class PreviewViewModel @Inject constructor(
    val getDrawingUseCase: DrawingsRepositoryHolder,
    val getLocalDrawUseCase: LocalDataRepository,
    val getRelatedDrawingsUseCase: DrawingsRepositoryHolder,
    val getCustomerInfoUseCase: CustomerInfoSource,
    downloadManager: DownloadManager,
    val downloadDrawUseCase: DrawingDownloader,
    val unlockDrawUseCase: UnlockDrawingUseCase,
    val isUnlockAvailableTodayUseCase: IsUnlockAvailableTodayUseCase,
    checkDownloadedDrawFilesUseCase: DrawingFiles,
    val favoriteDrawUseCase: DrawingFavoriteToggler,
    val voteDrawingUseCase: VoteDrawingUseCase,
    val networkManager: NetworkManager
    ) : ViewModel() {

    /**
     * This is the id last passed to loadDrawing. While it is null, updatePremiumStatus does
     * nothing.
     */
    internal var drawingId: Int? = null
    internal var needsRefresh = false
    /**
     * Epoch milliseconds recorded by startUnlock, and 0 until the first unlock.
     */
    internal var lastRewardTime = 0L
    /**
     * Only the drawing fetch is tracked, so the subscription sync launched by loadDrawing is never
     * cancelled.
     */
    private var loadJob: Job? = null

    private val _drawingState = MutableStateFlow(DrawState())
    val drawingState: MutableStateFlow<DrawState>
        get() = _drawingState

    private val _subscriptionState = MutableStateFlow(SubscriptionState())
    val subscriptionState: MutableStateFlow<SubscriptionState>
        get() = _subscriptionState

    /**
     * It has no replay and no buffer: with no collector an emit is dropped, and with collectors it
     * suspends until they receive it.
     */
    internal val _eventFlow = MutableSharedFlow<Event>()
    val eventFlow: MutableSharedFlow<Event>
        get() = _eventFlow

    fun loadDrawing(drawingId: Int) {
        needsRefresh = false
        // The fetch of the drawing shown before can't write into the new one's state.
        loadJob?.cancel()
        // Resets the state to defaults, so the previous drawing's step, reward state or error is
        // not shown while the new one loads.
        _drawingState.update { DrawState() }
        // Runs alongside the drawing fetch, so the two may finish in either order.
        viewModelScope.launch { fetchActiveSubscription() }
        this@PreviewViewModel.drawingId = drawingId
        val id = this@PreviewViewModel.drawingId
        if (id != null) {
            loadJob = viewModelScope.launch { getInitialDraw(id) }
        } else {
            _drawingState.update { it.copy(error = DrawingNotFoundError("Drawing not found")) }
        }
    }

    fun handleReward(rewardState: LoadStatus) {
        viewModelScope.launch {
            // Takes the status unless the day's unlocks are used up.
            launchPreview(this@PreviewViewModel, rewardState)
        }
    }

    /**
     * Starts drawing at step 1 and lets the screen show the banner.
     */
    fun startUnlock() {
        lastRewardTime = System.currentTimeMillis()
        _drawingState.update { it.copy(hasStarted = true, actualStep = 1) }
        _subscriptionState.update { it.copy(canShowBanner = true) }
    }

    private suspend fun getInitialDraw(drawingId: Int) {
        initPreviewCoroutine(this, drawingId)
    }
    private suspend fun fetchActiveSubscription() {
        SubscriptionSyncLauncher(this)()
    }

    /** Loads the drawing again when online; offline it only tells the screen. */
    fun onPreviewButtonClick() = viewModelScope.launch { previewAction() }

    fun updateRewardState(rewardState: LoadStatus) = _drawingState.update { it.copy(rewardState = rewardState) }

    /** After a purchase the drawing shown is loaded again, under the new subscription. */
    fun updatePremiumStatus() = drawingId?.let(::loadDrawing)

    fun drawWithUnlock(drawing: Drawing) = viewModelScope.launch { savePreview(this@PreviewViewModel, drawing) }

    /**
     * Returns null without changes when no drawing is loaded. Example: with steps = 5 and
     * actualStep 4, the update makes it 5, which equals steps, so saveDrawing is launched. The
     * check reads the value after the update, and only the exact move onto steps triggers it.
     */
    fun drawToNext() = _drawingState.value.drawing?.let { drawing ->
        _drawingState.update { it.copy(actualStep = it.actualStep + 1) }
        // Reaching the last step finishes the drawing.
        if (_drawingState.value.actualStep == drawing.steps) viewModelScope.launch { saveDrawing(drawing) }
    }

    /**
     * Unlike drawToNext, this does not need a loaded drawing.
     */
    fun drawToPrevious() = _drawingState.update { it.copy(actualStep = it.actualStep - 1) }

    /**
     * Each launcher is a fresh object invoked as a function inside viewModelScope.
     */
    fun addRemove(drawing: Drawing) = viewModelScope.launch { FavoriteLauncher(this@PreviewViewModel, drawing)() }

    fun downloadDrawing(drawing: Drawing) = viewModelScope.launch { DownloadLauncher(this@PreviewViewModel, drawing)() }

    /**
     * Runs in the caller's coroutine, not in viewModelScope.
     */
    suspend fun finishDrawing(drawing: Drawing) = finishDrawingCoroutine(this, drawing)

    /**
     * These are the one-off signals sent through eventFlow.
     */
    enum class Event { DownloadError, Offline }

}
