package com.dordarel.wedraw.ui.explore.offline

import explore.adapter.DrawingFullAdapter
import explore.adapter.RelatedItemClickListener
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentOfflineDrawingsBinding
import com.dordarel.wedraw.domain.model.Drawing
import dagger.hilt.android.AndroidEntryPoint
import events.collectEvent
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import offline.OfflineDrawingFragmentDirections.actionOfflineFragmentToDrawActivity
import ui.explore.offline.OfflineState
import settings.AppSettings
import state.collectState
import app.ui.SubscriptionStatus
import viewbinding.viewBinding
import views.onClick
import javax.inject.Inject

/**
 * Shows the drawings available for offline use together with the subscription
 * status.
 */
@AndroidEntryPoint
class OfflineDrawingFragment : Fragment(R.layout.fragment_offline_drawings),
    RelatedItemClickListener {

    @Inject
    lateinit var appSettings: AppSettings

    private val binding by viewBinding(FragmentOfflineDrawingsBinding::bind)

    /**
     * Scoped to this fragment, unlike the list screen, whose view model is shared with the
     * activity.
     */
    private val viewModel by viewModels<OfflineFragmentViewModel>()

    /**
     * Provides the adapter for displaying drawings
     */
    private val adapter by lazy { DrawingFullAdapter(this) }

    override fun onStart() {
        super.onStart()
        // Reloads on every start so drawings downloaded meanwhile appear. The view model also
        // loads once in init.
        viewModel.loadLocalDrawings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //setup toolbar menu
        binding.toolbar.apply {
            title = getString(R.string.offline_explore_toolbar_title)

            // Menu clicks go through the fragment's own onOptionsItemSelected.
            setOnMenuItemClickListener { onOptionsItemSelected(it) }
            k()
        }

        //premium button
        binding.offlineBackground.goPremiumBt.onClick {
            findNavController().navigate(R.id.premiumFragment)
        }

        //adjust layout
        binding.rvDrawings.apply {
            itemAnimator = null
            // Adding only when none exists keeps the spacing from stacking if this runs again on
            // the same RecyclerView.
            if (this.itemDecorationCount == 0) {
                this.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Each side gets spacing_normal, so neighbours sit twice that apart.
                        val spacing = requireContext().resources.getDimensionPixelSize(R.dimen.spacing_normal)
                        outRect.set(spacing, spacing, spacing, spacing)
                    }
                })
            }

            adapter = this@OfflineDrawingFragment.adapter
        }

        //collect and process screen state (subscription status and local drawings)
        collectState(viewModel.drawingsState.asStateFlow(), ::renderState)

        //collect one-off events
        collectEvent(viewModel.eventFlow.asSharedFlow(), ::launchEvent)
    }

    private fun renderState(state: OfflineState) {
        // Null means not loaded yet, so the current list stays rather than being cleared.
        state.drawings?.let { adapter.submitList(it) }

        // A null status leaves visibility as it is. UNKNOWN, the initial status, counts as not
        // premium, so the prompt shows until premium is known.
        if (state.status != null) {
            //hide subscription prompt background if premium
            binding.offlineBackground.root.isVisible = state.status != SubscriptionStatus.PREMIUM
        }
    }

    /**
     * Directions arrive from a shared flow without replay, so only those emitted while collecting
     * navigate.
     */
    private fun launchEvent(directions: NavDirections) {
        findNavController().navigate(directions)
    }

    override fun onRelatedItemClick(drawing: Drawing, position: Int) {
        findNavController().navigate(actionOfflineFragmentToDrawActivity(drawing.id))
    }
}
