package app.drawing.sync

import android.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import result.ErrorResult
import result.PurchaseResult
import result.PurchaseSuccess
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * All three lambdas resume the same continuation, so only one may fire per instance. Resuming it a
 * second time throws IllegalStateException.
 */
class RevenueCatCallback(
    private val continuation: Continuation<PurchaseResult<Any, PurchasesError>>
) {

    val onCustomerInfo: (CustomerInfo) -> Unit = { purchaserInfo ->
        continuation.resume(PurchaseSuccess(purchaserInfo))
    }

    val onError: (PurchasesError) -> Unit = { error ->
        continuation.resume(ErrorResult(error))
    }

    val onOfferings: (Offerings) -> Unit = { offerings ->
        Log.d("REVENUECAT", offerings.toString())
        continuation.resume(PurchaseSuccess(offerings))
    }
}
