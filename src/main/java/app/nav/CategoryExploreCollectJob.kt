/*
 * Coroutine job that copies the view model's current drawings list into drawingsState, replacing
 * whatever the state held; the scope argument is not used.
 */
package app.nav

import com.dordarel.wedraw.ui.explore.CategoryExploreViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class CategoryExploreCollectJob(@JvmField val viewModel: CategoryExploreViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Publishes the view model's drawing list
        viewModel.drawingsState.update { viewModel.drawings }
    }

}
