/*
 * Shows a toast reporting the outcome of a purchase restore. The type fixed at construction
 * decides whether the argument is treated as an error or as customer info.
 */
package app.settings

import android.widget.Toast
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.settings.HelpFragment
import com.revenuecat.purchases.CustomerInfo

internal class RestoreResultHandler(
  private val fragment: HelpFragment,
  private val type: Int
) : (@ParameterName("it") Any) -> Unit {
  override fun invoke(it: Any) {
    when (type) {
      // For type 0 the argument is never read, so any value passed in is accepted.
      0 -> Toast.makeText(fragment.requireContext(), fragment.getString(R.string.purchase_restore_error), Toast.LENGTH_SHORT).show()
      else -> {
        val entitlements = (it as CustomerInfo).entitlements
        val activeEntitlement = entitlements["premium"]
        // A missing premium entitlement is treated the same as an inactive one, so both give the
        // not-found message.
        val isPremiumActive = activeEntitlement != null && activeEntitlement.isActive

        val restoreTextId = when {
          isPremiumActive -> R.string.purchase_restored
          else -> R.string.purchase_restore_not_found
        }

        Toast.makeText(fragment.requireContext(), fragment.getString(restoreTextId), Toast.LENGTH_SHORT).show()
      }
    }
  }

}
