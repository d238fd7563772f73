/*
 * Shows the drawings held by CategoryExploreViewModel as explore sections and re-reads them on
 * every resume. Tapping a category opens this same screen one level deeper, with that category's
 * drawings and subcategories. Tapping a subcategory opens the drawings list filtered by that
 * subcategory, and tapping a drawing opens the draw screen by its id. The subscription status
 * comes from the activity-scoped MainViewModel.
 */
package com.dordarel.wedraw.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.download.DrawingFiles
import app.nav.CategoryExploreBindingFactory
import app.nav.CategoryExploreFragmentSelfAction
import app.nav.CategoryExploreFragmentToDrawActivityAction
import app.nav.CategoryExploreFragmentToDrawingsListFragmentAction
import app.nav.ExploreClickHandler
import app.nav.ExploreStateRenderer
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.MainViewModel
import com.dordarel.wedraw.ui.model.DrawingListScreen
import com.dordarel.wedraw.ui.model.DrawingListType
import dagger.hilt.android.AndroidEntryPoint
import explore.adapter.ExploreAdapter
import explore.adapter.ExploreListener
import explore.adapter.item.CategoryItem
import explore.adapter.item.ExploreItem
import explore.adapter.item.SubcategoryItem
import javax.inject.Inject

/** One section per category, or per subcategory of one category; a section's "more" goes deeper. */
@AndroidEntryPoint(Fragment::class)
class CategoryExploreFragment : Hilt_CategoryExploreFragment(), ExploreListener {

    @Inject
    lateinit var localSource: DrawingFiles

    internal val args: CategoryExploreFragmentArgs by navArgs()
    private val viewModel: CategoryExploreViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    internal lateinit var adapter: ExploreAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_category_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = CategoryExploreBindingFactory(view)
        // With no title in the arguments, the generic categories label is shown.
        binding.exploreCategoryToolbar.title = args.title ?: getString(R.string.categories)
        binding.exploreCategoryToolbar.setNavigationOnClickListener(ExploreClickHandler(0, this))
        // The status is read once, when the view is created. The adapter keeps that value, and a
        // later change in the state flow does not reach it.
        adapter = ExploreAdapter(localSource, mainViewModel.subscriptionState.value.subscriptionStatus).apply { listener = this@CategoryExploreFragment }
        binding.categoriesRv.adapter = adapter
        // launchWhenStarted pauses collection while the view is stopped, and the job ends with the
        // view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.drawingsState.collect { ExploreStateRenderer(0, this@CategoryExploreFragment)(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from a deeper screen, so the list is read
        // again each time the screen comes back.
        viewModel.refresh()
    }

    override fun onItemClick(item: ExploreItem) {
        // This is the list currently shown, after the latest refresh, not the one in the
        // navigation arguments.
        val drawings = viewModel.drawingsState.value
        // A CategoryItem passes its own drawings and args.subcategories narrowed to its category
        // id. A SubcategoryItem filters the current list by its subcategory id, so a subcategory
        // with no drawings opens an empty list. Any other ExploreItem does nothing.
        when (item) {
            is CategoryItem -> findNavController().navigate(CategoryExploreFragmentSelfAction(
                item.category.getName(), item.drawings.toTypedArray(),
                args.subcategories.filter { it.category_id == item.category.id }.toTypedArray()))
            is SubcategoryItem -> findNavController().navigate(CategoryExploreFragmentToDrawingsListFragmentAction(
                DrawingListScreen(DrawingListType.SUBCATEGORY, item.subcategory.name,
                    drawings.filter { it.subcategory_id == item.subcategory.id }, mainViewModel.subscriptionState.value.subscriptionStatus)))
        }
    }

    override fun onDrawingClick(drawing: Drawing, position: Int) {
        findNavController().navigate(CategoryExploreFragmentToDrawActivityAction(drawing.id))
    }
}
