/*
 * Clears the drawings to a fresh ExploreState, starts the view model's data load, then reloads the
 * catalog.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.dordarel.wedraw.ui.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.nav.ExploreState

class ResetDrawingsState(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        viewModel.drawingsState.update { ExploreState() }
        viewModel.loadData()
        // The reload is launched rather than awaited, so invoke returns before the catalog
        // arrives.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            LoadDrawingsTask(viewModel)()
        }
    }
}
