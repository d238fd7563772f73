/*
 * Renders values emitted for two screens, chosen by kind. Kind 0 treats the value as the category
 * explore screen's drawing list and launches a job on its adapter's scope to build items, by
 * categories when the navigation args hold them and otherwise by subcategories. Any other kind
 * treats the value as an ExploreState and switches the explore screen between offline navigation,
 * a loading animation and the filled content sections.
 */
package app.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.ExploreFragment
import explore.adapter.BuildCategoryItemsJob
import explore.adapter.BuildSubcategoryItemsJob
import explore.adapter.LoadCategoriesJob
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class ExploreStateRenderer(@JvmField val kind: Int, private val receiver: Any) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = receiver as CategoryExploreFragment
                val drawingList = value as List<Drawing>
                val adapter = fragment.adapter
                // A null categories argument selects the subcategories path, so the other branch
                // can assert categories with !!.
                if (fragment.args.categories == null) {
                    val job = BuildSubcategoryItemsJob(fragment.args.subcategories.toList(), drawingList, adapter)
                    // Item building runs in the adapter's own scope, so this call returns without
                    // waiting for it.
                    adapter.scope.launch { job() }
                } else {
                    val job = BuildCategoryItemsJob(fragment.args.categories!!.toList(), drawingList, adapter)
                    adapter.scope.launch { job() }
                }
            }
            else -> {
                val fragment = receiver as ExploreFragment
                val state = value as ExploreState
                // An error takes priority over loading: any error navigates to the offline screen
                // whatever isLoading says.
                if (state.error != null) {
                    fragment.findNavController().navigate(R.id.offline_fragment)
                } else if (state.isLoading) {
                    val binding = fragment.binding
                    val loadingAnimation = binding.loadingAnimation
                    loadingAnimation.playAnimation()
                    loadingAnimation.visibility = View.VISIBLE
                    binding.scrollView2.visibility = View.GONE
                } else {
                    val binding = fragment.binding
                    val displayOptions = state.subscriptionStatus
                    // Both drawing sections take their lists from the view model, not from the
                    // state, and use the state's subscriptionStatus as display options; only the
                    // categories come from the state.
                    fragment.topSectionAdapter.submitItems(fragment.viewModel.latestDrawings, displayOptions)
                    val categoryAdapter = fragment.categoryAdapter
                    val job = LoadCategoriesJob(categoryAdapter, state.categories)
                    categoryAdapter.scope.launch { job() }
                    fragment.bottomSectionAdapter.submitItems(fragment.viewModel.popularDrawings, displayOptions)
                    val loadingAnimation = binding.loadingAnimation
                    // The animation is paused and hidden, and the content shown, once all three
                    // sections have their data, although the category job may still be running.
                    loadingAnimation.pauseAnimation()
                    loadingAnimation.visibility = View.GONE
                    binding.scrollView2.visibility = View.VISIBLE
                }
            }
        }
    }

}
