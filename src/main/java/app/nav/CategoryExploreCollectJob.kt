package app.nav

import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
import s9.e0_2

class CategoryExploreCollectJob(@JvmField val viewModel: CategoryExploreViewModel) : suspend (e0_2) -> Unit {

    override suspend operator fun invoke(scope: e0_2) {
        val drawingsState = viewModel.drawingsState
        // Publishes the view model's drawing list, retrying until the swap succeeds
        do {
            // The value is re-read on every pass, so each attempt compares against the latest
            // state.
            val current = drawingsState.value
        } while (!drawingsState.a(current, viewModel.drawings))
    }

}
