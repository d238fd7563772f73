/*
 * Immutable snapshot of the offline screen: a nullable drawing list and subscription status.
 */
package ui.explore.offline

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.domain.model.Drawing

data class OfflineState(
    val offlineDrawings: List<Drawing>?, val subscriptionState: SubscriptionStatus
) {}
