/*
 * Holds the offline screen state, which starts with no drawings (null) and an UNKNOWN subscription
 * status. Creating the view model launches the subscription check and the drawings load as
 * separate coroutines, so either one may finish first.
 */
package com.dordarel.wedraw.ui.explore.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.LocalDataRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkManager
import ui.explore.offline.OfflineFlagEvent
import ui.explore.offline.OfflineState
import ui.explore.offline.loadDownloadedDrawings
import ui.explore.offline.loadSubscriptionStatus
import app.ui.SubscriptionStatus
import purchases.CustomerInfoSource
import javax.inject.Inject

/**
 * eventFlow is a MutableSharedFlow with no replay, so a collector that subscribes late does not
 * receive events emitted before it.
 */
@HiltViewModel
class OfflineFragmentViewModel @Inject constructor(
    val customerInfoUseCase: CustomerInfoSource,
    val localDrawingsUseCase: LocalDataRepository,
    val networkManager: NetworkManager
) : ViewModel() {

    //state
    val drawingsState = MutableStateFlow(OfflineState(null, SubscriptionStatus.UNKNOWN))

    //event states
    val eventFlow = MutableSharedFlow<OfflineFlagEvent>()

    init {
        //launch subscription check
        viewModelScope.launch {
            // Receives the view model itself and gets drawingsState and the injected sources
            // through it.
            loadSubscriptionStatus(this@OfflineFragmentViewModel)
        }

        // Launches its own coroutine, so the drawings load does not wait for the subscription
        // check.
        loadLocalDrawings()
    }

    /**
     * Public so that the fragment can reload on each start. Every call launches a new coroutine,
     * and earlier loads are not cancelled.
     */
    fun loadLocalDrawings() {
        viewModelScope.launch {
            loadDownloadedDrawings(this@OfflineFragmentViewModel)
        }
    }
}
