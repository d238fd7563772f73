/*
 * UI state of the premium screen: a loading flag plus the loaded offerings, which are null when
 * absent.
 */
package app.premium

import com.revenuecat.purchases.Offerings

data class PremiumScreenState(
    val isLoading: Boolean,
    val offerings: Offerings?
)
