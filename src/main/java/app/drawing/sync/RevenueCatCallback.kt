/*
 * Adapts RevenueCat's callback API to a suspended coroutine: each lambda resumes the given
 * continuation with a Success or an ErrorResult.
 */
package app.drawing.sync

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import result.ErrorResult
import result.LoadResult
import result.Success
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RevenueCatCallback(
    private val continuation: Continuation<LoadResult<Any, PurchasesError>>
) {

    val onCustomerInfo: (CustomerInfo) -> Unit = { customerInfo ->
        continuation.resume(Success(customerInfo))
    }

    val onError: (PurchasesError) -> Unit = { error ->
        continuation.resume(ErrorResult(error))
    }

    /**
     * Logs the offerings before resuming. A continuation accepts only one resume, so only one of
     * these lambdas can complete a given call.
     */
    val onOfferings: (Offerings) -> Unit = { offerings ->
        Log.d("REVENUECAT", offerings.toString())
        continuation.resume(Success(offerings))
    }
}
