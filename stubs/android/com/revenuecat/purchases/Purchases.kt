/*
 * Stand-in for the RevenueCat billing SDK (com.revenuecat.purchases, not served on the
 * registries): the members the app calls. It always answers unpaid: no active subscription and no
 * entitlement; the offerings hold a monthly and an annual package so a paywall can show them; a
 * purchase fails as the store does when payment isn't possible. Only a test's own call to
 * Purchases.subscribedForTests makes it answer paid.
 */
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class PurchasesConfiguration private constructor(val apiKey: String) {
    class Builder(context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(apiKey)
    }
}

enum class PurchasesErrorCode { PurchaseNotAllowedError }

class PurchasesError(val code: PurchasesErrorCode, val message: String = code.name)

class EntitlementInfo(val isActive: Boolean)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class CustomerInfo(val originalAppUserId: String, val activeSubscriptions: Set<String>, val entitlements: EntitlementInfos)

class Price(val formatted: String)

class StoreProduct(val id: String, val price: Price)

class Package(val product: StoreProduct)

class Offering(val identifier: String, val monthly: Package?, val annual: Package?)

class Offerings(private val all: Map<String, Offering>) {
    fun getOffering(identifier: String): Offering? = all[identifier]
}

class StoreTransaction

class PurchaseParams private constructor(val packageToPurchase: Package) {
    class Builder(activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(packageToPurchase)
    }
}

class Purchases private constructor(private val appUserID: String) {

    private val main = Handler(Looper.getMainLooper())

    internal fun customerInfo(): CustomerInfo {
        val paid = subscribedForTests
        val premium = EntitlementInfo(paid)
        return CustomerInfo(appUserID, if (paid) setOf("premium_monthly") else emptySet(),
            EntitlementInfos(if (paid) mapOf("premium" to premium) else emptyMap()))
    }

    internal fun offerings(): Offerings {
        val offering = Offering("default_offering",
            Package(StoreProduct("premium_monthly", Price("2,99 €"))),
            Package(StoreProduct("premium_annual", Price("19,99 €"))))
        return Offerings(mapOf(offering.identifier to offering))
    }

    /** Callbacks run on the main thread, after the caller returns, as the SDK's do. */
    internal fun later(block: () -> Unit) {
        main.post(block)
    }

    companion object {
        private var instance: Purchases? = null

        /** A test's own switch: the user has paid for the premium subscription. */
        @JvmStatic
        var subscribedForTests = false

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException("Purchases.configure was not called")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases("\$RCAnonymousID:" + configuration.apiKey.hashCode().toUInt().toString(16)).also { instance = it }
    }
}

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    later { onSuccess(customerInfo()) }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) {
    later { onSuccess(offerings()) }
}

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) {
    later { onSuccess(customerInfo()) }
}

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (PurchasesError, Boolean) -> Unit = { _, _ -> },
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) {
    later {
        if (Purchases.subscribedForTests) onSuccess(StoreTransaction(), customerInfo())
        else onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "The store could not take the payment"), false)
    }
}
