/*
 * Fetches customer info and maps it onto the preview view model's subscription state and drawing
 * state. On error the subscription is reset to NOT_SUBSCRIBED with a null user id, while the
 * drawing state stays untouched. On success the subscription state is updated first, because the
 * drawing flags then read that new value.
 */
package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import result.ErrorResult
import result.Success
import app.ui.SubscriptionStatus
import com.revenuecat.purchases.CustomerInfo

class SubscriptionSyncLauncher(private val viewModel: PreviewViewModel) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val customerInfoResult = viewModel.getCustomerInfoUseCase.getCustomerInfo()
        val subscriptionState = viewModel.subscriptionState
        val drawingState = viewModel.drawingState
        when (customerInfoResult) {
            is ErrorResult -> {
                subscriptionState.update {
                    it.copy(
                        subscriptionStatus = SubscriptionStatus.NOT_SUBSCRIBED,
                        userId = null
                    )
                }
            }
            is Success -> {
                val customerInfo = customerInfoResult.data as CustomerInfo
                // Any non-empty set of active subscriptions counts as subscribed, and the user id
                // is taken from the original app user id.
                subscriptionState.update {
                    it.copy(
                        subscriptionStatus = if (customerInfo.activeSubscriptions.isNotEmpty()) SubscriptionStatus.SUBSCRIBED
                        else SubscriptionStatus.NOT_SUBSCRIBED,
                        userId = customerInfo.originalAppUserId
                    )
                }
                drawingState.update {
                    // shouldAllowToUnlock follows the same rule as shouldShowPremium: a premium,
                    // locked drawing with no subscription sets both true, and a null drawing sets
                    // both false.
                    it.copy(
                        shouldShowPremium = it.drawing?.premium == true && it.drawing?.unlocked == false && subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED,
                        shouldAllowToUnlock = (subscriptionState.value.subscriptionStatus != SubscriptionStatus.SUBSCRIBED && drawingState.value.drawing?.unlocked == false) && (drawingState.value.drawing?.premium == true),
                        subscriptionStatus = subscriptionState.value.subscriptionStatus
                    )
                }
            }
            else -> {}
        }
    }
}
