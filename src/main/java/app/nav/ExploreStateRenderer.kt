package app.nav

import android.view.View
import app.util.NavUtils
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.ExploreFragment
import e6.f_2
import explore.adapter.BuildCategoryItemsJob
import explore.adapter.BuildSubcategoryItemsJob
import explore.adapter.LoadCategoriesJob

/**
 * Kind 0 expects a CategoryExploreFragment with a List<Drawing>. Any other kind expects an
 * ExploreFragment with an ExploreState. The list cast does not check its elements.
 */
@Suppress("UNCHECKED_CAST")
class ExploreStateRenderer(@JvmField val kind: Int, private val receiver: Any) : suspend (Any?) -> Unit {

    override suspend operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = receiver as CategoryExploreFragment
                val drawingList = value as List<Drawing>
                val adapter = fragment.adapter
                // A subcategory argument selects the subcategory list. Otherwise the category list
                // is used. Both jobs run on the adapter's scope.
                if (fragment.args.subcategory != null) {
                    val job = BuildSubcategoryItemsJob(fragment.args.subcategoryList, drawingList, adapter, null)
                    f_2.a0(adapter.scope, null, 0, job, 3)
                } else {
                    val job = BuildCategoryItemsJob(fragment.args.categoryList, drawingList, adapter, null)
                    f_2.a0(adapter.scope, null, 0, job, 3)
                }
            }
            else -> {
                val fragment = receiver as ExploreFragment
                val state = value as ExploreState
                // An offline error takes precedence over both the loading and content states.
                if (state.offlineError != null) {
                    NavUtils.findNavController(fragment).k(R.id.offline_fragment, null, null)
                } else if (state.isLoading) {
                    val binding = fragment.binding
                    val loadingAnimation = binding.loadingAnimation
                    // While loading, the animation shows and the scroll content hides. The content
                    // branch below reverses both.
                    loadingAnimation.playAnimation()
                    loadingAnimation.visibility = View.VISIBLE
                    binding.scrollView2.visibility = View.GONE
                } else {
                    val binding = fragment.binding
                    val displayOptions = state.displayOptions
                    // Both section adapters receive the same display options.
                    fragment.topSectionAdapter.submitItems(fragment.viewModel.topSectionItems, displayOptions)
                    val categoryAdapter = fragment.categoryAdapter
                    val job = LoadCategoriesJob(categoryAdapter, state.categories, null)
                    f_2.a0(categoryAdapter.scope, null, 0, job, 3)
                    fragment.bottomSectionAdapter.submitItems(fragment.viewModel.bottomSectionItems, displayOptions)
                    val loadingAnimation = binding.loadingAnimation
                    loadingAnimation.pauseAnimation()
                    loadingAnimation.visibility = View.GONE
                    binding.scrollView2.visibility = View.VISIBLE
                }
            }
        }
    }

}
