package premium

/** What happens on the paywall. */
open class PurchaseEvents {
    object ProductPurchased : PurchaseEvents()
}
