/*
 * Loads customer info and sets SUBSCRIBED in drawingsState when there is any active subscription,
 * and NOT_SUBSCRIBED otherwise; an ErrorResult also gives NOT_SUBSCRIBED.
 */
package ui.explore.offline

import com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel
import app.ui.SubscriptionStatus
import kotlinx.coroutines.flow.update
import result.ErrorResult
import result.Success

suspend fun loadSubscriptionStatus(model: OfflineFragmentViewModel) {
    when (val result = model.customerInfoUseCase.getCustomerInfo()) {
        is Success -> {
            // The cast expects the Success data to be a RevenueCat CustomerInfo; any other type
            // throws ClassCastException.
            val customerInfo = result.data as com.revenuecat.purchases.CustomerInfo
            model.drawingsState.update { it.copy(subscriptionState = if (customerInfo.activeSubscriptions.isEmpty()) SubscriptionStatus.NOT_SUBSCRIBED else SubscriptionStatus.SUBSCRIBED) }
        }

        is ErrorResult -> {
            model.drawingsState.update { it.copy(subscriptionState = SubscriptionStatus.NOT_SUBSCRIBED) }
        }
    }
}
