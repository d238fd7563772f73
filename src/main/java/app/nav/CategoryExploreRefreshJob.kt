package app.nav

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
import s9.e0_2

class CategoryExploreRefreshJob(@JvmField val viewModel: CategoryExploreViewModel) : suspend (e0_2) -> Unit {

    override suspend operator fun invoke(scope: e0_2) {
        // Reloads each drawing, keeping the old one when nothing is found
        val refreshed = viewModel.drawings.map { drawing: Drawing ->
            viewModel.drawingRepository.n(drawing.id) ?: drawing
        }
        // The refreshed list is built once before the loop, so a retry repeats only the swap, not
        // the repository lookups.
        val drawingsState = viewModel.drawingsState
        do {
            val current = drawingsState.value
        } while (!drawingsState.a(current, refreshed))
    }

}
