/*
 * Runs the premium purchase screen, where the user picks a monthly or yearly plan and continues to
 * buy it. The chosen plan is held in the view model's selectedPlan, and updatePlanSelection draws
 * it on both plan buttons. The activity collects two flows from the view model. When a
 * ProductPurchased event arrives, it shows a thank-you snackbar and then closes. Each UI state
 * toggles the progress indicator, is handed to PremiumStateRenderer, and then the plan highlight
 * is redrawn.
 */
package com.dordarel.wedraw.ui.premium

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.premium.PremiumBindingInflater
import app.premium.PremiumClickListener
import app.premium.PremiumStateRenderer
import com.dordarel.wedraw.databinding.ActivityPremiumBinding
import com.dordarel.wedraw.ui.delegates.ViewBindingPropertyDelegate
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import extensions.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.premium.PremiumPlan
import premium.PurchaseEvents
import utils.dpToPx

@AndroidEntryPoint(AppCompatActivity::class)
class PremiumActivity : Hilt_PremiumActivity() {

    internal val binding by ViewBindingPropertyDelegate(this, PremiumBindingInflater, ActivityPremiumBinding::root)
    /**
     * Obtained through viewModels, so the same instance, and with it selectedPlan, survives
     * configuration changes such as rotation.
     */
    internal val viewModel by viewModels<PremiumViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any tap so the plan already stored in the view model, MONTHLY by default, is
        // highlighted as soon as the views exist.
        updatePlanSelection()
        with(binding) {
            // Each plan button first stores its plan and then redraws both buttons, so the
            // highlight always follows selectedPlan rather than the button's own checked toggling.
            premiumMonthlyBtn.onClick {
                viewModel.selectedPlan = PremiumPlan.MONTHLY
                updatePlanSelection()
            }
            premiumAnnualBtn.onClick {
                viewModel.selectedPlan = PremiumPlan.YEARLY
                updatePlanSelection()
            }
            // Continue buys the selected plan.
            continueBt.onClick(PremiumClickListener(this@PremiumActivity, 2))
            premiumCloseBtn.onClick {
                finish()
            }
        }

        lifecycleScope.launch {
            // Only ProductPurchased events reach onEach; every other PurchaseEvents subtype is
            // dropped by the filter.
            viewModel.events.filterIsInstance<PurchaseEvents.ProductPurchased>()
                .onEach {
                    Snackbar.make(
                        binding.root,
                        "Thank you for purchase!!!",
                        BaseTransientBottomBar.LENGTH_LONG
                    ).show()
                    // The one-second pause keeps the activity alive long enough for the snackbar
                    // to be seen before finish() closes the screen.
                    delay(1000)
                    finish()
                }.launchIn(this)
        }
        // Every emitted state reruns the whole block, so the indicator, the renderer output and
        // the plan borders are all refreshed together; updatePlanSelection runs after the
        // renderer.
        lifecycleScope.launchWhenStarted { viewModel.uiState.collect { state ->
            if (state.isLoading) {
                binding.progressIndicator.show()
            } else {
                binding.progressIndicator.hide()
            }
            PremiumStateRenderer(this@PremiumActivity).renderState(state)
            updatePlanSelection()
        } }

    }

    /**
     * Gives the selected plan a 3dp stroke and a checked state, and the other plan 1dp and
     * unchecked. For example, with YEARLY the annual button gets dpToPx(3f) and isChecked true,
     * while the monthly button gets dpToPx(1f) and false.
     */
    internal fun updatePlanSelection() {
        with(binding) {
            premiumMonthlyBtn.strokeWidth =
                if (viewModel.selectedPlan == PremiumPlan.MONTHLY) resources.dpToPx(3f) else resources.dpToPx(
                    1f
                )
            premiumAnnualBtn.strokeWidth =
                if (viewModel.selectedPlan == PremiumPlan.YEARLY) resources.dpToPx(3f) else resources.dpToPx(1f)
            premiumMonthlyBtn.isChecked = viewModel.selectedPlan == PremiumPlan.MONTHLY
            premiumAnnualBtn.isChecked = viewModel.selectedPlan == PremiumPlan.YEARLY
        }
    }



}
