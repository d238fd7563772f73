/*
 * Handles clicks on the premium screen, picking the action by the kind the listener was built
 * with. A plan choice is written to the activity's view model, and the activity then redraws the
 * selection. A buy click reads the loaded offerings and the selected plan from the view model and
 * starts a RevenueCat purchase. A successful purchase with an active premium entitlement returns
 * RESULT_OK with a premium_result extra and finishes the activity.
 */
package app.premium

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.premium.PremiumActivity
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith

// kind: 0 selects monthly, 1 selects yearly, 2 buys the selected plan, anything else closes the screen.
class PremiumClickListener(
    private val activity: PremiumActivity,
    private val kind: Int,
) : (View) -> Unit {

    private fun handleClick(view: View) {
        when (kind) {
            0 -> {
                activity.viewModel.selectedPlan = PremiumPlan.MONTHLY
                activity.updatePlanSelection()
            }

            1 -> {
                activity.viewModel.selectedPlan = PremiumPlan.YEARLY
                activity.updatePlanSelection()
            }

            2 -> {
                // Nothing happens until offerings have loaded, or if the default_offering is
                // absent, so early taps are silently ignored.
                val offerings = activity.viewModel.uiState.value.offerings ?: return
                val currentOffering = offerings.getOffering("default_offering") ?: return

                val packageToBuy: Package? = when (activity.viewModel.selectedPlan) {
                    PremiumPlan.MONTHLY -> {
                        currentOffering.monthly
                    }

                    PremiumPlan.YEARLY -> {
                        currentOffering.annual
                    }
                }

                // The offering may have no package for the chosen plan, and in that case no
                // purchase is started.
                if (packageToBuy == null) {
                    return
                }

                // The outcome arrives through callbacks; on error a toast shows either the
                // cancelled message or the error text.
                Purchases.sharedInstance.purchaseWith(
                    PurchaseParams.Builder(activity, packageToBuy).build(),
                    onError = { error, userCancelled ->
                        val toast = if (userCancelled) {
                            Toast.makeText(activity, R.string.purchase_user_cancelled, Toast.LENGTH_SHORT)
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.purchase_error, error.message),
                                Toast.LENGTH_SHORT
                            )
                        }
                        toast.show()
                    },
                    onSuccess = { storeTransaction, customerInfo ->
                        Log.d("Purchases", " onsucess, store: $storeTransaction customerinfo: $customerInfo")
                        val entitlement = customerInfo.entitlements["premium"]
                        if (entitlement?.isActive == true) {
                            // If the purchase succeeds but premium is not active, nothing is shown
                            // and the screen stays open.
                            Toast.makeText(
                              activity,
                              "Successfully purchased",
                              Toast.LENGTH_SHORT
                            ).show()
                            val resultIntent = Intent()
                                .putExtra("premium_result", true)
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                            activity.finish()
                        }
                    }
                )
            }

            else -> {
                // Any other kind, e.g. 3, finishes the activity without setting a result.
                activity.finish()
            }
        }
    }

    override fun invoke(view: View) {
            handleClick(view)
    }
}
