/*
 * Immutable snapshot of the settings screen's loading flag and subscription status.
 */
package app.settings

import app.ui.SubscriptionStatus

data class SettingsState(
    val isLoading: Boolean,
    val subscriptionStatus: SubscriptionStatus
)
