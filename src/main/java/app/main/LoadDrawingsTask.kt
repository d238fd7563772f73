/*
 * Loads the catalog off the main thread, then writes the outcome into the view model's drawings
 * state. On success, the drawings are first sorted into two view model lists. The state then
 * receives the new drawings, categories and subcategories, along with the subscription status read
 * from the subscription state. On failure, only the error field takes a new value.
 */
package app.main

import android.util.Log
import com.dordarel.wedraw.ui.MainViewModel
import result.DownloadError
import result.ErrorResult
import result.ConnectionError
import result.Success
import app.drawing.sync.DrawingListOutput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class LoadDrawingsTask(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            FetchCategoriesTask(viewModel)()
        }
        // Connectivity is checked only after the fetch returns, so a catalog loaded while offline
        // still reaches the state, flagged with an error.
        val hasAccess = viewModel.networkManager.isOnline()
        if (result is Success) {
            val drawingData = result.data as DrawingListOutput
            Log.d("WEDRAW", result.toString())
            withContext(Dispatchers.IO) {
                // Sorting runs before the state update, so both sorted lists are already set when
                // observers see the new drawings.
                SortDrawingsTask(viewModel, drawingData)()
            }
            viewModel.drawingsState.update { previousState ->
                previousState.copy(
                    isLoading = false,
                    drawings = drawingData.drawings,
                    categories = drawingData.categories,
                    subcategories = drawingData.subcategories,
                    subscriptionStatus = viewModel.subscriptionState.value.subscriptionStatus,
                    // Without access the state carries the ConnectionError marker as its error
                    error = if (hasAccess) null else ConnectionError
                )
            }
        }
        // Failure keeps every previous field, including the loading flag, so a screen that is
        // still loading stays loading with the error attached.
        if (result is ErrorResult) {
            val error = result.error as DownloadError
            Log.d("WEDRAW", "Error : $error")
            viewModel.drawingsState.update { previousState ->
                previousState.copy(
                    isLoading = previousState.isLoading,
                    drawings = previousState.drawings,
                    categories = previousState.categories,
                    subcategories = previousState.subcategories,
                    subscriptionStatus = previousState.subscriptionStatus,
                    error = error
                )
            }
        }
    }
}
