/*
 * Shows downloaded drawings together with the subscription status, using a view model scoped to
 * this fragment. The view model loads data when it is created, and onStart loads the drawings
 * again and runs the offline flag check each time the screen starts. drawingsState is rendered
 * through renderState, and one-off events are collected through LaunchEventAdapter while the view
 * is started. The premium button opens the premium screen, and tapping a drawing opens the draw
 * activity with its id.
 */
package com.dordarel.wedraw.ui.explore.offline

import explore.adapter.DrawingFullAdapter
import explore.adapter.RelatedItemClickListener
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import offline.OfflineDrawingFragmentDirections.actionOfflineFragmentToDrawActivity
import androidx.lifecycle.lifecycleScope
import app.download.DrawingFiles
import app.draw.state.LaunchEventAdapter
import extensions.onClick
import ui.explore.offline.OfflineBindingFactory
import ui.explore.offline.launchOfflineFlag
import ui.explore.offline.renderState
import state.collectState
import viewbinding.viewBinding
import javax.inject.Inject

/**
 * Shows the drawings available for offline use together with the subscription
 * status.
 */
@AndroidEntryPoint(Fragment::class)
class OfflineDrawingFragment : Hilt_OfflineDrawingFragment(R.layout.fragment_offline_drawings),
    RelatedItemClickListener {

    @Inject
    lateinit var appSettings: DrawingFiles

    /**
     * Marked internal, so code outside this class in the same module can reach the binding, and
     * the adapter below is internal for the same reason.
     */
    internal val binding by viewBinding(OfflineBindingFactory::bind)

    /**
     * Scoped to this fragment, unlike the activity-shared view model of the drawing list, so its
     * state ends when the fragment is destroyed.
     */
    private val viewModel by viewModels<OfflineFragmentViewModel>()

    /**
     * Provides the adapter for displaying drawings
     */
    internal val adapter by lazy { DrawingFullAdapter(appSettings).apply { clickListener = this@OfflineDrawingFragment } }

    override fun onStart() {
        super.onStart()
        // Reloads the downloaded drawings on every start, which picks up downloads made while the
        // screen was away.
        viewModel.loadLocalDrawings()
        // Each time the screen starts, after the events are collected: is the connection back?
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { launchOfflineFlag(viewModel) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //setup toolbar menu
        binding.toolbar.apply {
            title = getString(R.string.offline_explore_toolbar_title)

            // Forwards toolbar clicks to the fragment's own onOptionsItemSelected, whose result
            // tells the toolbar whether the click was handled.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }

        //premium button
        binding.offlineBackground.goPremiumBt.onClick {
            findNavController().navigate(R.id.premiumFragment)
        }

        //adjust layout
        binding.rvDrawings.apply {
            itemAnimator = null
            // Guards against stacking a second decoration, and spacing_normal goes on every side,
            // so neighbouring items end up twice that far apart.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_normal)
                        outRect.set(spacing, spacing, spacing, spacing)
                    }
                })
            }

            adapter = this@OfflineDrawingFragment.adapter
        }

        //collect and process screen state (subscription status and local drawings)
        collectState(viewModel.drawingsState.asStateFlow()) { renderState(it) }

        //collect one-off events
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.eventFlow.asSharedFlow().collect(LaunchEventAdapter(1, this@OfflineDrawingFragment)) }
    }

    override fun onRelatedItemClick(drawing: Drawing, position: Int) {
        // Only the drawing id is used, and the position is ignored.
        findNavController().navigate(actionOfflineFragmentToDrawActivity(drawing.id))
    }
}
