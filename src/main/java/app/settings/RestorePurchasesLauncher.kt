/*
 * Fetches customer info on the IO dispatcher and writes a new SettingsState, with loading cleared,
 * into the view model. A result with at least one active subscription maps to SUBSCRIBED, an empty
 * set maps to NOT_SUBSCRIBED, and an error maps to UNKNOWN.
 */
package app.settings

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.settings.SettingsViewModel
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ErrorResult
import result.Success

internal class RestorePurchasesLauncher(
  private val viewModel: SettingsViewModel
) {
  suspend operator fun invoke() {
    withContext(Dispatchers.IO) {
      val purchaseResult = viewModel.repository.getCustomerInfo()
      if (purchaseResult is Success) {
        viewModel.state.value = SettingsState(
          isLoading = false,
          subscriptionStatus = if ((purchaseResult.data as CustomerInfo).activeSubscriptions.isNotEmpty()) {
            SubscriptionStatus.SUBSCRIBED
          } else {
            SubscriptionStatus.NOT_SUBSCRIBED
          }
        )
      }
      // A result that is neither Success nor ErrorResult leaves the state untouched.
      if (purchaseResult is ErrorResult) {
        viewModel.state.value = SettingsState(
          isLoading = false,
          subscriptionStatus = SubscriptionStatus.UNKNOWN
        )
      }
    }
  }

}
