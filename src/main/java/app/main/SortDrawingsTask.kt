/*
 * Sorts the fetched drawings in two orders and stores each ordering on the view model. The input
 * list is left as it is, because sortedWith returns new lists.
 */
package app.main

import app.sorting.ItemComparator
import com.dordarel.wedraw.ui.MainViewModel
import app.drawing.sync.DrawingListOutput

class SortDrawingsTask(
    private val viewModel: MainViewModel,
    private val drawingData: DrawingListOutput
) {
    suspend operator fun invoke() {
        viewModel.latestDrawings = drawingData.drawings.sortedWith(ItemComparator(7))
        viewModel.popularDrawings = drawingData.drawings.sortedWith(ItemComparator(8))
    }
}
