/*
 * The explore home: it binds fragment_explore and builds three adapters, one for categories and
 * two for drawings sections. It attaches each adapter to its section's list, gives each section's
 * more link a listener, and renders MainViewModel's drawingsState. The view model is scoped to the
 * activity, so this screen shares the catalog that MainActivity loads. Tapping a category opens
 * CategoryExploreFragment with that category's drawings and subcategories; tapping a drawing opens
 * the draw screen by its id.
 */
package com.dordarel.wedraw.ui.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.download.DrawingFiles
import app.nav.ExploreBinder
import app.nav.ExploreClickListener
import app.nav.ExploreFragmentCategoriesToCategoryExploreFragmentAction
import app.nav.ExploreFragmentProvider
import app.nav.ExploreFragmentToDrawActivityAction
import app.nav.ExploreStateRenderer
import binding.ExploreBinding
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import explore.adapter.CategoryAdapter
import explore.adapter.CategorySelectListener
import explore.adapter.DrawingAdapter
import explore.adapter.DrawingClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.ResetDrawingsState

/** The explore home: the latest, popular and categories sections of the catalog. */
@AndroidEntryPoint(Fragment::class)
class ExploreFragment : Hilt_ExploreFragment(), CategorySelectListener, DrawingClickListener {

    @Inject
    lateinit var resourceManager: DrawingFiles

    /**
     * This is the same instance MainActivity uses, since both are scoped to the activity.
     */
    internal val viewModel: MainViewModel by activityViewModels()
    internal lateinit var binding: ExploreBinding
    internal lateinit var categoryAdapter: CategoryAdapter
    internal lateinit var topSectionAdapter: DrawingAdapter
    internal lateinit var bottomSectionAdapter: DrawingAdapter

    fun getMainViewModel() = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_explore, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ExploreBinder(view)
        // The index picks which adapter the provider builds. The casts need index 0 to give a
        // CategoryAdapter, and indexes 1 and 2 to give a DrawingAdapter; otherwise they throw.
        categoryAdapter = ExploreFragmentProvider(this, 0)() as CategoryAdapter
        topSectionAdapter = ExploreFragmentProvider(this, 1)() as DrawingAdapter
        bottomSectionAdapter = ExploreFragmentProvider(this, 2)() as DrawingAdapter
        // Only the latest section's title is set in this method.
        binding.latest.title.setText(R.string.latest)
        binding.latest.recycler.adapter = topSectionAdapter
        binding.popular.recycler.adapter = bottomSectionAdapter
        binding.categories.recycler.adapter = categoryAdapter
        // The index tells the shared listener which more link was tapped: 0 for latest, 1 for
        // categories, 2 for popular.
        binding.latest.sectionMore.setOnClickListener(ExploreClickListener(this, 0))
        binding.categories.sectionMore.setOnClickListener(ExploreClickListener(this, 1))
        binding.popular.sectionMore.setOnClickListener(ExploreClickListener(this, 2))
        // Back from the offline screen: the catalog is loaded again.
        if (viewModel.drawingsState.value.error != null) viewModel.viewModelScope.launch { ResetDrawingsState(viewModel)() }
        // The reset above runs in the view model's scope, so it goes on even if this view is
        // destroyed. Rendering, though, happens only while the view is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.drawingsState.collect { ExploreStateRenderer(1, this@ExploreFragment)(it) }
        }
    }

    /** A category card: its drawings by subcategory. */
    override fun onCategorySelected(category: Category) {
        // The catalog held right now is filtered by the category's id for both drawings and
        // subcategories. A category with no matches passes empty arrays.
        val state = viewModel.drawingsState.value
        findNavController().navigate(ExploreFragmentCategoriesToCategoryExploreFragmentAction(
            category.getName(),
            state.drawings.filter { it.category_id == category.id }.toTypedArray(),
            state.subcategories.filter { it.category_id == category.id }.toTypedArray(),
        ))
    }

    override fun onDrawingClick(drawing: Drawing, position: Int) {
        findNavController().navigate(ExploreFragmentToDrawActivityAction(drawing.id))
    }
}
