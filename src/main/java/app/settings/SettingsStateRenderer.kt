/*
 * Hides the settings fragment's premium panel when the status is SUBSCRIBED and shows it for every
 * other status, including UNKNOWN.
 */
package app.settings

import android.view.View
import app.ui.SubscriptionState
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.settings.SettingsFragment

internal class SettingsStateRenderer(
  private val fragment: SettingsFragment
) : suspend (@ParameterName("state") SubscriptionState) -> Unit {
  override suspend fun invoke(state: SubscriptionState) {
    fragment.binding.premiumCl.visibility = when (state.subscriptionStatus) {
      SubscriptionStatus.SUBSCRIBED -> View.GONE
      else -> View.VISIBLE
    }
  }

}
