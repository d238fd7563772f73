/*
 * Immutable explore screen state. It starts loading, with empty lists, UNKNOWN subscription status
 * and no error. Because the status is nullable, null stays distinct from that UNKNOWN default.
 */
package app.nav

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory
import result.DownloadError

data class ExploreState(
    val isLoading: Boolean = true,
    val drawings: List<Drawing> = emptyList(),
    val categories: List<Category> = emptyList(),
    val subcategories: List<Subcategory> = emptyList(),
    val subscriptionStatus: SubscriptionStatus? = SubscriptionStatus.UNKNOWN,
    val error: DownloadError? = null,
)
