/*
 * Immutable state defaulting to UNKNOWN status, no user, and banners allowed.
 */
package app.ui

data class SubscriptionState(
    val subscriptionStatus: SubscriptionStatus = SubscriptionStatus.UNKNOWN,
    val userId: String? = null,
    val canShowBanner: Boolean = true,
)
