/*
 * Holds the drawing list screen state and turns sort changes and reset requests into actions
 * launched in viewModelScope. Each action is handed the view model itself, which gives it
 * screenState and the injected repositories to read and update.
 */
package com.dordarel.wedraw.ui.explore.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.remote.LocalDataRepository
import app.drawings.RefreshDrawingsAction
import app.drawings.ResetScreenAction
import com.dordarel.wedraw.ui.model.DrawingListScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import app.filter.DrawingListMode
import app.filter.DrawingSortOrder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import purchases.CustomerInfoSource
import javax.inject.Inject

@HiltViewModel
class DrawingListViewModel @Inject constructor(
    val customerInfoUseCase: CustomerInfoSource,
    val localDrawUseCase: LocalDataRepository
) : ViewModel() {

    //state
    var hasLoaded = false

    /**
     * Starts from a default DrawingListScreen, and the actions and the fragment both read and
     * write this flow directly.
     */
    val screenState = MutableStateFlow(DrawingListScreen())

    //keep sort order in memory
    var selectedOption: DrawingSortOrder = DrawingSortOrder.OPTIONS_0
        set(option) {
            // The option is stored before the refresh launches, so the action and any later reads
            // see the new value. Every assignment starts a refresh, even one that repeats the
            // current value.
            field = option

            //refresh list with new sort order
            viewModelScope.launch {
                RefreshDrawingsAction(this@DrawingListViewModel, option)()
            }
        }

    //drawing list mode to manage whether user can reorder or only filter
    var mode: DrawingListMode = DrawingListMode.FILTER

    /**
     * The reset runs asynchronously in viewModelScope, so callers get no result and the work is
     * cancelled if the view model is cleared.
     */
    fun resetScreenStateAction(state: DrawingListScreen) {
        viewModelScope.launch {
            ResetScreenAction(this@DrawingListViewModel, state)()
        }
    }
}
