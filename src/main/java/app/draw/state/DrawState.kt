/*
 * Immutable snapshot of the drawing screen that DrawActivityUpdater destructures by position and
 * renders. The defaults describe a loading screen with no drawing, step 0, a WAITING reward ad and
 * an UNKNOWN subscription.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import result.DownloadError
import app.ui.SubscriptionStatus

/**
 * Property order is significant, because the updater's positional destructuring skips the 8th and
 * 10th components.
 */
data class DrawState(
    val isLoading: Boolean = true,
    val drawing: Drawing? = null,
    val hasStarted: Boolean = false,
    val relatedList: List<Drawing> = emptyList(),
    val continueList: List<Drawing> = emptyList(),
    val actualStep: Int = 0,
    val mirrorActivated: Boolean = false,
    val downloadedState: DownloadStatus = DownloadStatus.NOT_DOWNLOADED,
    val rewardState: LoadStatus = LoadStatus.WAITING,
    val shouldShowPremium: Boolean = false,
    val shouldAllowToUnlock: Boolean = false,
    val shouldShowOffline: Boolean = false,
    val subscriptionStatus: SubscriptionStatus? = SubscriptionStatus.UNKNOWN,
    val error: DownloadError? = null,
)
