/*
 * Suspends until RevenueCat returns the customer info or an error, and returns it as a LoadResult.
 * Both callbacks wrap the same continuation, so whichever one fires resumes the caller.
 */
package app.drawing.sync

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import result.LoadResult
import kotlin.coroutines.suspendCoroutine

object CustomerInfoFetcher {
    suspend fun fetch(): LoadResult<Any, PurchasesError> =
        suspendCoroutine { continuation ->
            Purchases.sharedInstance.getCustomerInfoWith(
                RevenueCatCallback(continuation).onError,
                RevenueCatCallback(continuation).onCustomerInfo,
            )
        }
}
