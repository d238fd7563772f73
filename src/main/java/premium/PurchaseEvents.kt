package premium

import app.premium.PremiumPlan

/** What happens on the paywall. */
open class PurchaseEvents {
    data class PurchaseRequested(val plan: PremiumPlan) : PurchaseEvents()

    object ProductPurchased : PurchaseEvents()
}
