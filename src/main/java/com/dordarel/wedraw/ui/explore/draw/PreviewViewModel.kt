package com.dordarel.wedraw.ui.explore.draw

import androidx.appcompat.view.menu.u_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.impl.utils.f_2
import com.airbnb.lottie.network.h_2
import dagger.hilt.android.lifecycle.HiltViewModel
import app.billing.GetCustomerInfoUseCase
import app.download.DownloadManager
import app.drawing.sync.DownloadDrawingUseCase
import app.drawing.sync.FavoriteDrawingUseCase
import app.drawing.sync.GetDrawingUseCase
import app.drawing.sync.UnlockDrawingUseCase
import app.drawing.sync.VoteDrawingUseCase
import app.error.Failure
import app.network.NetworkManager
import app.ui.SubscriptionState
import app.draw.state.DrawState
import app.draw.state.LoadStatus
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PreviewViewModel @Inject constructor(
    private val getDrawingUseCase: GetDrawingUseCase,
    private val getLocalDrawUseCase: f_2,
    private val getRelatedDrawingsUseCase: GetDrawingUseCase,
    private val getCustomerInfoUseCase: GetCustomerInfoUseCase,
    downloadManager: DownloadManager,
    private val downloadDrawUseCase: DownloadDrawingUseCase,
    private val unlockDrawUseCase: UnlockDrawingUseCase,
    private val isUnlockAvailableTodayUseCase: u_2,
    checkDownloadedDrawFilesUseCase: h_2,
    private val favoriteDrawUseCase: FavoriteDrawingUseCase,
    private val voteDrawingUseCase: VoteDrawingUseCase,
    private val networkManager: NetworkManager
    ) : ViewModel() {

    internal var drawingId: Int? = null
    internal var needsRefresh = false
    internal var lastRewardTime = 0L

    private val _drawingState = MutableStateFlow(DrawState())
    val drawingState: StateFlow<DrawState>
        get() = _drawingState.asStateFlow()

    private val _subscriptionState = MutableStateFlow(SubscriptionState())
    val subscriptionState: StateFlow<SubscriptionState>
        get() = _subscriptionState.asStateFlow()

    /**
     * This flow has no replay. An event emitted while nothing collects is dropped, not queued for
     * the next collector.
     */
    private val _eventFlow = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String>
        get() = _eventFlow.asSharedFlow()

    /**
     * Each call resets the draw state and refetches the subscription, so state from the previous
     * drawing never shows under the new id.
     */
    fun loadDrawing(drawingId: Int) {
        needsRefresh = false
        _drawingState.update { DrawState() }
        // The subscription fetch and the drawing fetch run as separate coroutines, so either may
        // finish first.
        viewModelScope.launch { fetchActiveSubscription() }
        this@PreviewViewModel.drawingId = drawingId
        val id = this@PreviewViewModel.drawingId
        if (id != null) {
            viewModelScope.launch { getInitialDraw(id) }
        } else {
            _drawingState.update { it.copy(error = Failure("Drawing not found")) }
        }
    }

    fun handleReward(rewardState: LoadStatus) {
        viewModelScope.launch {
            // Passes the current drawingId, which is null if loadDrawing has not run yet, together
            // with the time set by startUnlock.
            launchRewardMn(
                drawingId,
                lastRewardTime,
                rewardState,
                downloadDrawUseCase,
                _drawingState
            )
        }
    }

    fun startUnlock() {
        // The time unlocking began is stored here so handleReward can pass it on.
        lastRewardTime = System.currentTimeMillis()
        // Starts the unlock flow at step 1 and allows the banner to show.
        _drawingState.update { it.copy(hasStarted = true, actualStep = 1) }
        _subscriptionState.update { it.copy(canShowBanner = true) }
    }

    private suspend fun getInitialDraw(drawingId: Int) {
        initPreviewCo(
            drawingId, _drawingState,
            getLocalDrawUseCase,
            isUnlockAvailableTodayUseCase,
            downloadDrawUseCase,
            getDrawingUseCase,
            getRelatedDrawingsUseCase,
            networkManager
        )
    }
    private suspend fun fetchActiveSubscription() {
        subscriptionSyncLauncher(
            _subscriptionState,
            getCustomerInfoUseCase,
            isUnlockAvailableTodayUseCase
        )
    }

}
