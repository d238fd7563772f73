/*
 * Resets the drawing list screen to a given state and refreshes its subscription status from the
 * customer info use case in a separate coroutine.
 */
package app.drawings

import androidx.lifecycle.viewModelScope
import result.ErrorResult
import result.Success
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.ui.explore.list.DrawingListViewModel
import com.dordarel.wedraw.ui.model.DrawingListScreen
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ResetScreenAction(
    private val viewModel: DrawingListViewModel,
    private val screen: DrawingListScreen
) {

    suspend operator fun invoke() {
        // launch returns without waiting for the lookup, so the reset below is not ordered after
        // it; whichever update runs later decides the status shown.
        viewModel.viewModelScope.launch {
            val result = viewModel.customerInfoUseCase.getCustomerInfo()

            // Any active subscription counts as subscribed; an error counts as not subscribed, and
            // any other result leaves the status unchanged.
            if (result is Success) {
                val customerInfo: CustomerInfo = result.data as CustomerInfo
                viewModel.screenState.update { state ->

                    state.copy(
                        subscriptionStatus = if (customerInfo.activeSubscriptions.isNotEmpty()) SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.NOT_SUBSCRIBED
                    )
                }
            }
            if (result is ErrorResult) {
                viewModel.screenState.update { state ->

                    state.copy(
                        subscriptionStatus = SubscriptionStatus.NOT_SUBSCRIBED
                    )
                }
            }
        }
        viewModel.screenState.update { screen }
        viewModel.selectedOption = viewModel.selectedOption
    }
}
