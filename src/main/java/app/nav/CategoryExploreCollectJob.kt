package app.nav

import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
import kotlinx.coroutines.CoroutineScope

class CategoryExploreCollectJob(@JvmField val viewModel: CategoryExploreViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        val drawingsState = viewModel.drawingsState
        // Publishes the view model's drawing list, retrying until the swap succeeds
        do {
            // The value is re-read on every pass, so each attempt compares against the latest
            // state.
            val current = drawingsState.value
        } while (!drawingsState.compareAndSet(current, viewModel.drawings))
    }

}
