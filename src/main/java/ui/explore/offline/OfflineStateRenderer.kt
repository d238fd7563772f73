/*
 * Applies an OfflineState to the fragment's binding. It shows the background only for an empty
 * list, switches the premium views on subscription status, and hands any non-null list to the
 * adapter.
 */
package ui.explore.offline

import androidx.core.view.isVisible
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment

fun OfflineDrawingFragment.renderState(state: OfflineState) {
    with(binding) {
        // A null list is not counted as empty, so the background stays hidden while the list is
        // null.
        offlineBackground.root.isVisible = state.offlineDrawings?.isEmpty() == true
        offlineBackground.alreadyPremiumGroup.isVisible =
            state.subscriptionState == SubscriptionStatus.SUBSCRIBED
        offlineBackground.goPremiumBt.isVisible =
            state.subscriptionState != SubscriptionStatus.SUBSCRIBED
        // A null list is never submitted; an empty one clears the adapter.
        if (state.offlineDrawings != null)
            adapter.submitDrawings(
                state.offlineDrawings,
                state.subscriptionState,
                {}
            )
    }
}
