/*
 * Event carrying the RevenueCat error code and message emitted when loading offerings fails.
 */
package app.premium

import com.revenuecat.purchases.PurchasesErrorCode
import premium.PurchaseEvents

data class GetOfferingsError(val code: PurchasesErrorCode, val message: String) : PurchaseEvents()
