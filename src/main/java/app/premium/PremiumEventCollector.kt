/*
 * Collects the view model's events flow, passing each event to a LaunchEventAdapter made with 2
 * and the activity.
 */
package app.premium

import app.draw.state.LaunchEventAdapter
import com.dordarel.wedraw.ui.premium.PremiumActivity

internal class PremiumEventCollector(private val activity: PremiumActivity) {
    suspend fun collectEvents() {
        activity.viewModel.events.collect(
            LaunchEventAdapter(
                2,
                activity
            )
        )
    }
}
