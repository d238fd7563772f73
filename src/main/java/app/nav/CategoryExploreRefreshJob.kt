/*
 * Coroutine job that reloads every drawing in the view model through LoadDrawingByIdLambda and
 * publishes the result to drawingsState.
 */
package app.nav

import app.drawing.sync.LoadDrawingByIdLambda
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CategoryExploreRefreshJob(@JvmField val viewModel: CategoryExploreViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Reloads each drawing, keeping the old one when nothing is found
        val refreshed = viewModel.drawings.map { drawing: Drawing ->
            LoadDrawingByIdLambda(viewModel.drawingRepository, drawing.id)() ?: drawing
        }
        // The state is set once, after all loads finish, so observers get the whole list in the
        // same order as viewModel.drawings rather than partial results.
        viewModel.drawingsState.update { refreshed }
    }

}
