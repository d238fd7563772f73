/*
 * Collects flow events and reacts on a screen that the kind number picks: kind 0 handles preview
 * events on a DrawActivity, kind 1 handles online-state events on an OfflineDrawingFragment, and
 * other kinds take purchase events for PremiumActivity. Value and target are cast to the types
 * that kind expects, so a mismatch throws ClassCastException while a null value passes the cast.
 */
package app.draw.state

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment
import premium.PurchaseEvents
import ui.explore.offline.OfflineFlagEvent
import com.dordarel.wedraw.ui.premium.PremiumActivity
import kotlinx.coroutines.flow.FlowCollector

class LaunchEventAdapter(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as PreviewViewModel.Event?
                val activity = target as DrawActivity
                // Only DownloadError and Offline show a toast; any other event, or null, is
                // ignored.
                if (event == PreviewViewModel.Event.DownloadError) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.download_error),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (event == PreviewViewModel.Event.Offline) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.offline_title),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            1 -> {
                val event = value as OfflineFlagEvent?
                val fragment = target as OfflineDrawingFragment
                // The is check also skips a null event; coming back online leaves the offline
                // screen by navigating up, while staying offline only repeats the offline notice.
                if (event is OfflineFlagEvent) {
                    if (event.isOnline) {
                        fragment.findNavController().navigateUp()
                    } else {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.offline_title),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            else -> {
                // Premium events need no handling here
                value as PurchaseEvents?
                target as PremiumActivity
            }
        }
    }

}
