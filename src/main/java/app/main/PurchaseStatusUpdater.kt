/*
 * Maps the customer info result into the view model's subscription state. A successful result
 * counts as subscribed when any active subscription exists, and it records the original app user
 * id. An error result falls back to not subscribed, with no user id.
 */
package app.main

import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.MainViewModel
import com.revenuecat.purchases.CustomerInfo
import result.ErrorResult
import result.Success
import kotlinx.coroutines.flow.update

class PurchaseStatusUpdater(
    private val viewModel: MainViewModel
) {
    suspend operator fun invoke() {
        val result = viewModel.customerInfoUseCase.getCustomerInfo()

        if (result is Success) {
            val customerInfo = result.data as CustomerInfo
            viewModel.subscriptionState.update { it.copy(
                subscriptionStatus = if (customerInfo.activeSubscriptions.isEmpty()) SubscriptionStatus.NOT_SUBSCRIBED
                else SubscriptionStatus.SUBSCRIBED,
                userId = customerInfo.originalAppUserId
            ) }
        }
        if (result is ErrorResult) {
            viewModel.subscriptionState.update { it.copy(
                subscriptionStatus = SubscriptionStatus.NOT_SUBSCRIBED,
                userId = null
            ) }
        }
    }
}
