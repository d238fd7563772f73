/*
 * Holds the favorites screen state and fills it from two sources. Favorite loads replace the whole
 * state. Subscription updates copy only their status into the current value.
 */
package com.dordarel.wedraw.ui.favorites

import app.drawing.sync.GetFavoriteDrawingsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dordarel.wedraw.ui.model.FavoritesListScreen
import purchases.CustomerInfoSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.NetworkManager

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoriteDrawingsUseCase: GetFavoriteDrawingsUseCase,
    private val networkManager: NetworkManager,
    private val customerInfoUseCase: CustomerInfoSource,
) : ViewModel() {

    /**
     * The fragment only reads this through asStateFlow.
     */
    internal val screenState = MutableStateFlow(FavoritesListScreen())

    init {
        // Starts the subscription collector before the first load.
        subscribeUser()
        loadUserData()
    }

    internal fun loadUserData() = viewModelScope.launch {
        screenState.emit(favoriteDrawingsUseCase())
    }

    private fun subscribeUser() = viewModelScope.launch {
        // Runs for the view model's lifetime, patching subscriptionStatus on each emission.
        customerInfoUseCase.info.collect {
            screenState.emit(
                screenState.value.copy(
                    subscriptionStatus = it
                )
            )
        }
    }
}
