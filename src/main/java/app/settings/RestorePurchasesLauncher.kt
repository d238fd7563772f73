package app.settings

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.settings.SettingsViewModel
import common.AppDispatchers
import concurrent.CoroutineUtils
import results.ErrorResult
import results.PurchaseSuccess

internal class RestorePurchasesLauncher(
  private val viewModel: SettingsViewModel
) {
  suspend operator fun invoke() {
    // The customer info lookup runs on the IO dispatcher.
    CoroutineUtils.withContext(AppDispatchers.io) {
      val purchaseResult = viewModel.repository.getCustomerInfo()
      if (purchaseResult is PurchaseSuccess) {
        viewModel.state.value = SettingsState(
          isLoading = false,
          subscriptionStatus = if (purchaseResult.customerInfo.activeSubscriptions.isNotEmpty()) {
            SubscriptionStatus.SUBSCRIBED
          } else {
            SubscriptionStatus.NOT_SUBSCRIBED
          }
        )
      }
      // An error gives UNKNOWN rather than NOT_SUBSCRIBED. Any other result type leaves the state
      // unchanged.
      if (purchaseResult is ErrorResult) {
        viewModel.state.value = SettingsState(
          isLoading = false,
          subscriptionStatus = SubscriptionStatus.UNKNOWN
        )
      }
    }
  }

}
