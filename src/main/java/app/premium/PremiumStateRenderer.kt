/*
 * Applies a PremiumScreenState to the activity's binding. The three buttons are disabled while
 * loading, and once loading ends the plan buttons show prices from the default_offering.
 */
package app.premium

import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.premium.PremiumActivity

internal class PremiumStateRenderer(private val activity: PremiumActivity) {
    fun renderState(state: PremiumScreenState) {
        val binding = activity.binding
        val isLoading = state.isLoading
        binding.continueBt.isEnabled = !isLoading
        binding.premiumMonthlyBtn.isEnabled = !isLoading
        binding.premiumAnnualBtn.isEnabled = !isLoading
        if (!isLoading) {
            // When offerings are null, e.g. after a load error, the button texts keep whatever
            // they had before.
            state.offerings?.let { offerings ->
                val currentOffering = offerings.getOffering("default_offering")
                // A missing offering, package or product gives null, which the format string then
                // prints as the text null.
                val monthlyPriceFormatted = currentOffering?.monthly?.product?.price?.formatted
                binding.premiumMonthlyBtn.text = activity.getString(R.string.premium_plan1_monthly_price, monthlyPriceFormatted)
                binding.premiumAnnualBtn.text = activity.getString(R.string.premium_plan1_annual_price, offerings.getOffering("default_offering")?.annual?.product?.price?.formatted)
            }
        }
    }
}
