/*
 * Reads the user's purchases from the billing service: the raw customer info, the plans on sale,
 * and a flow that reduces customer info to a subscription status. The offerings call bridges a
 * callback API into a suspend function.
 */
package purchases

import app.drawing.sync.CustomerInfoFetcher
import app.drawing.sync.RevenueCatCallback
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import kotlin.coroutines.suspendCoroutine
import result.LoadResult
import app.ui.SubscriptionStatus
import com.revenuecat.purchases.CustomerInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import result.Success

/** The user's purchases, from the billing service. */
class CustomerInfoSource @Inject constructor() {

    suspend fun getCustomerInfo() = CustomerInfoFetcher.fetch()

    /** The plans on sale. */
    suspend fun getOfferings(): LoadResult<Any, PurchasesError> = suspendCoroutine { continuation ->
        val callback = RevenueCatCallback(continuation)
        // The coroutine waits until the callback that wraps its continuation resumes it.
        Purchases.sharedInstance.getOfferingsWith(callback.onError, callback.onOfferings)
    }

    /** The subscription status, once known: subscribed with an active subscription, else not. */
    val info = flow {
        val result = getCustomerInfo()
        // Any failed fetch counts as not subscribed, and the flow emits once.
        emit(if (result is Success && (result.data as CustomerInfo).activeSubscriptions.isNotEmpty())
            SubscriptionStatus.SUBSCRIBED else SubscriptionStatus.NOT_SUBSCRIBED)
    }
}
