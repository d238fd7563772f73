/*
 * Shows the user's favorite drawings in a list, or an offline panel in its place, driven by the
 * view model's screen state. Each emitted state resubmits the drawings and switches between the
 * list and the panel. The panel's button opens the paywall only while subscription status is known
 * and not subscribed. Tapping a drawing opens the draw screen with its id.
 */
package com.dordarel.wedraw.ui.favorites

import explore.adapter.DrawingFullAdapter
import explore.adapter.RelatedItemClickListener
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentFavoritesBinding
import com.dordarel.wedraw.domain.model.Drawing
import dagger.hilt.android.AndroidEntryPoint
import app.download.DrawingFiles
import app.drawings.ListItemSpacingDecoration
import state.collectState
import javax.inject.Inject
import kotlinx.coroutines.flow.asStateFlow
import androidx.fragment.app.Fragment
import app.ui.SubscriptionStatus
import viewbinding.viewBinding
import utils.setSafeClickListener

@AndroidEntryPoint(Fragment::class)
class FavoritesFragment : Hilt_FavoritesFragment(
    R.layout.fragment_favorites
), RelatedItemClickListener {

    private val binding by viewBinding(FragmentFavoritesBinding::bind)

    @Inject
    lateinit var injectedFactory: DrawingFiles

    private val viewModel: FavoritesViewModel by viewModels()
    /**
     * Lazy, so the adapter is built in onViewCreated after the injected field is set; reading that
     * lateinit field earlier would throw.
     */
    private val adapter by lazy { DrawingFullAdapter(injectedFactory).apply { clickListener = this@FavoritesFragment } }

    override fun onResume() {
        super.onResume()
        // Reloads favorites on every resume, so changes made elsewhere appear on return; the view
        // model's init also loads once.
        viewModel.loadUserData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.offlineBackground.goPremiumBt.setSafeClickListener {
            findNavController().navigate(FavoritesFragmentDirections.actionGlobalPaywallFragment(CPrefs.USE_CASE_UNKNOWN))
        }
        binding.rvList.run {
            // With no animator, resubmitting the list does not animate items.
            itemAnimator = null
            // The count check keeps a single spacing decoration, so repeated setup does not stack
            // spacing.
            if (itemDecorationCount == 0) addItemDecoration(ListItemSpacingDecoration(2, this@FavoritesFragment))
            adapter = this@FavoritesFragment.adapter
        }
        collectState(viewModel.screenState.asStateFlow()) {
            adapter.submitDrawings(it.drawings, it.subscriptionStatus) {}
            binding.offlineBackground.root.isVisible = it.offlineMode
            binding.rvList.isVisible = !it.offlineMode
            binding.run {
                // Enabled only for a status other than SUBSCRIBED or UNKNOWN; the default UNKNOWN
                // keeps it disabled.
                offlineBackground.goPremiumBt.isEnabled = it.subscriptionStatus != SubscriptionStatus.SUBSCRIBED && it.subscriptionStatus != SubscriptionStatus.UNKNOWN
                // This line and the next read isEnabled, so they must follow the line above. A
                // disabled button gets empty text and the panel shows the offline message.
                offlineBackground.goPremiumBt.text = if (offlineBackground.goPremiumBt.isEnabled) getString(R.string.sbtn_go_premium) else ""
                offlineBackground.bgTvOffline.setText(if (offlineBackground.goPremiumBt.isEnabled) R.string.tv_goto_library else R.string.tv_app_offline_text)
            }
        }
    }

    override fun onRelatedItemClick(
        drawing: Drawing,
        position: Int
    ) {
        findNavController().navigate(
            FavoritesFragmentDirections.actionFavoritesFragmentToDrawActivity(drawing.id)
        )
    }
}
