/*
 * Displays a list of drawings described by the navigation argument, using a view model shared
 * across the activity. Both onViewCreated and onStart hand args.data to the view model's reset
 * action. The toolbar title, menu group and list mode come from the view model's current
 * screenState. A sort menu click sets selectedOption, and the view model refreshes the list when
 * that happens. Each emitted screen state is rendered through the adapter, and tapping an item
 * navigates to the draw screen with that drawing's id.
 */
package com.dordarel.wedraw.ui.explore.list

import explore.adapter.DrawingFullAdapter
import explore.adapter.RelatedItemClickListener
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentDrawingsListBinding
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.model.DrawingListScreen
import com.dordarel.wedraw.ui.model.DrawingListType
import dagger.hilt.android.AndroidEntryPoint
import app.filter.DrawingListMode
import app.drawings.ActionDrawingsListToDraw
import app.download.DrawingFiles
import app.filter.DrawingSortOrder
import app.nav.ExploreClickHandler
import kotlinx.coroutines.flow.asStateFlow
import app.drawings.DrawingListFragmentArgs
import state.collectState
import viewbinding.viewBinding
import javax.inject.Inject

/**
 * A list to display all drawings of a certain list type.
 */
@AndroidEntryPoint(Fragment::class)
class DrawingListFragment : Hilt_DrawingListFragment(R.layout.fragment_drawings_list),
    RelatedItemClickListener {

    @Inject
    lateinit var appSettings: DrawingFiles

    private val args by navArgs<DrawingListFragmentArgs>() //nav component args

    private val binding by viewBinding(FragmentDrawingsListBinding::bind)

    /**
     * Scoped to the activity, so mode and selectedOption survive leaving this fragment and coming
     * back, as long as the activity lives.
     */
    val viewModel by activityViewModels<DrawingListViewModel>()

    /**
     * Provides the adapter for displaying drawings
     */
    private val adapter by lazy { DrawingFullAdapter(appSettings).apply { clickListener = this@DrawingListFragment } }

    override fun onStart() {
        super.onStart()
        // Runs on every start, for example when returning from the draw screen, so the screen
        // state is reset to args.data each time.
        viewModel.resetScreenStateAction(args.data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.resetScreenStateAction(args.data)

        //setup toolbar
        binding.toolbar.apply {
            // Read once from the current state value, so a title that changes later is not shown
            // on the toolbar.
            title = viewModel.screenState.value.title

            //show correct menu group
            when (viewModel.screenState.value.type) {
                // LATEST and FAVORITE keep whatever mode is already set, POPULAR forces FILTER and
                // SUBCATEGORY forces REORDER. Any other type shows no menu group and leaves the
                // mode unchanged.
                DrawingListType.LATEST -> {
                    menu.setGroupVisible(R.id.group_latest, true)
                }

                DrawingListType.POPULAR -> {
                    viewModel.mode = DrawingListMode.FILTER
                    menu.setGroupVisible(R.id.group_popular, true)
                }

                DrawingListType.SUBCATEGORY -> {
                    viewModel.mode = DrawingListMode.REORDER
                    menu.setGroupVisible(R.id.group_subcategory, true)
                }

                DrawingListType.FAVORITE -> {
                    menu.setGroupVisible(R.id.group_favorite, true)
                }

                else -> {}
            }

            // The clicked item's order is used as an index into DrawingSortOrder values, so order
            // 1 selects the second constant. An order outside the enum range falls back to
            // OPTIONS_0, and returning true marks the click as handled.
            setOnMenuItemClickListener {
                //send the picked sort option to the viewmodel
                viewModel.selectedOption =
                    DrawingSortOrder.values().getOrElse(it.order) { DrawingSortOrder.OPTIONS_0 }
                true
            }
        }

        //set navigation back
        binding.toolbar.setNavigationOnClickListener(ExploreClickHandler(2, this))

        //disable default item animation
        binding.rvDrawings.apply {
            itemAnimator = null

            // Prevents a second spacing decoration from being stacked if this setup runs again on
            // the same RecyclerView.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // The spacing is applied on all four sides of every item, so two
                        // neighbouring items are 2 × spacing_normal apart while the list edges get
                        // 1 ×.
                        val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_normal)
                        outRect.set(spacing, spacing, spacing, spacing)
                    }
                })
            }

            //attach adapter
            adapter = this@DrawingListFragment.adapter
        }

        //collect and process screen state
        collectState(viewModel.screenState.asStateFlow(), ::renderState)
    }

    private fun renderState(state: DrawingListScreen) {
        // The trailing lambda is empty, so nothing further happens after a submission.
        adapter.submitDrawings(state.drawings, state.subscriptionStatus) {}
    }

    override fun onRelatedItemClick(drawing: Drawing, position: Int) {
        // The position is ignored, and only the drawing id is passed to the draw screen.
        findNavController().navigate(ActionDrawingsListToDraw(drawing.id))
    }
}
