/*
 * Turns drawings into DrawingItems with lock and subscription flags, then submits them to
 * DrawingFullAdapter on Main. onDone runs through submitList's commit callback, so it fires only
 * once the new list is applied.
 */
package explore.adapter

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.domain.model.Drawing
import explore.adapter.item.DrawingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubmitDrawingItemsJob(
    private val drawings: List<Drawing>,
    private val subscriptionStatus: SubscriptionStatus?,
    private val adapter: DrawingFullAdapter,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        val items = drawings.map { drawing ->
            DrawingItem(
                drawing = drawing,
                locked = subscriptionStatus != SubscriptionStatus.SUBSCRIBED && drawing.premium && !drawing.unlocked,
                subscribed = subscriptionStatus == SubscriptionStatus.SUBSCRIBED
            )
        }

        withContext(Dispatchers.Main) {
            adapter.submitList(items) { onDone() }
        }
    }
}
