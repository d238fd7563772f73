/*
 * Re-sorts the drawings in the view model's screen state and swaps each for its stored version
 * when one exists. Latest lists are merged, then sorted by a fixed comparator; other lists are
 * sorted by the chosen order, then merged.
 */
package app.drawings

import app.filter.DrawingListMode
import app.filter.DrawingSortOrder
import app.drawing.sync.LoadDrawingByIdLambda
import app.sorting.ItemComparator
import com.dordarel.wedraw.ui.explore.list.DrawingListViewModel
import com.dordarel.wedraw.ui.model.DrawingListType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class RefreshDrawingsAction(
    private val viewModel: DrawingListViewModel,
    private val sortOrder: DrawingSortOrder
) {

    suspend operator fun invoke() {
        if (viewModel.screenState.value.type != DrawingListType.LATEST) {
            // Sorting runs on the Default dispatcher so a long list is not ordered on the caller's
            // thread; FILTER mode builds the comparator with variant 0, any other mode with 1.
            val itemList = withContext(Dispatchers.Default) {
                viewModel.screenState.value.drawings.sortedWith(
                    if (viewModel.mode == DrawingListMode.FILTER)
                        DrawingComparator(sortOrder, 0)
                    else
                        DrawingComparator(sortOrder, 1)
                )
            }
            // Stored versions replace items after sorting, so they take the sorted position of the
            // item they replace.
            // Each drawing is replaced by its stored version when one exists.
            viewModel.screenState.update { drawingListRenderModel ->
                drawingListRenderModel.copy(
                    drawings = itemList.map { item ->
                        LoadDrawingByIdLambda(viewModel.localDrawUseCase, item.id)() ?: item
                    }
                )
            }
        } else {
            // Here stored versions are loaded before sorting, so the order follows their fields
            // rather than those of the listed items.
            viewModel.screenState.update { state ->
                state.copy(
                    drawings = viewModel.screenState.value.drawings
                        .map { LoadDrawingByIdLambda(viewModel.localDrawUseCase, it.id)() ?: it }
                        .sortedWith(ItemComparator(12))
                )
            }
        }
    }
}
