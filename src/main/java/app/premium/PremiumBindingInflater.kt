/*
 * Inflates the premium layout and builds an ActivityPremiumBinding, and the object itself serves
 * as a function from LayoutInflater to binding. Each expected child id is looked up in a fixed
 * order. Only the continue, monthly, annual and close views are kept, and the others are only
 * checked for presence. The variable id holds the id under check, so a null lookup leaves the
 * labelled block and the failure path names that id in a NullPointerException.
 */
package app.premium

import android.view.LayoutInflater
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import util.ViewUtils
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.ActivityPremiumBinding
import com.google.android.material.button.MaterialButton

internal object PremiumBindingInflater : (LayoutInflater) -> ActivityPremiumBinding {

    override fun invoke(layoutInflater: LayoutInflater): ActivityPremiumBinding {

        // Inflated with no parent and not attached, so the layout's own root comes back, and the
        // later cast to ScrollView depends on that root's type.
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)

        // Every view of the layout must be present; the first missing id is reported.
        var id = R.id.appCompatImageView
        // The do-while(false) runs exactly once; it exists so that break@required can jump past
        // the return straight to the error path.
        required@ do {
            if (ViewUtils.findChildViewById<AppCompatImageView>(view, id) == null) break@required
            id = R.id.appCompatImageView2
            if (ViewUtils.findChildViewById<AppCompatImageView>(view, id) == null) break@required
            id = R.id.appCompatTextView3
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.choose_plan
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.continue_bt
            // The elvis with break leaves the block when the button is absent, and otherwise binds
            // it as non-null for the constructor.
            val continueBt = ViewUtils.findChildViewById<MaterialButton>(view, id) ?: break@required
            id = R.id.premium_1_subtitle
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_1_title
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_2_subtitle
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_2_title
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_3_subtitle
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_3_title
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.premium_annual_btn
            val premiumAnnualBtn = ViewUtils.findChildViewById<MaterialButton>(view, id) ?: break@required
            id = R.id.premium_close_btn
            val premiumClose = ViewUtils.findChildViewById<AppCompatImageView>(view, id) ?: break@required
            id = R.id.premium_iv
            if (ViewUtils.findChildViewById<AppCompatImageView>(view, id) == null) break@required
            id = R.id.premium_monthly_btn
            val premiumMonthlyBtn = ViewUtils.findChildViewById<MaterialButton>(view, id) ?: break@required
            id = R.id.premium_subscription_terms
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required
            id = R.id.wedraw_title
            if (ViewUtils.findChildViewById<AppCompatTextView>(view, id) == null) break@required

            // Reached only when every lookup succeeded; the cast throws ClassCastException if the
            // layout root is not a ScrollView.
            return ActivityPremiumBinding(
                view as ScrollView,
                continueBt,
                premiumAnnualBtn,
                premiumClose,
                premiumMonthlyBtn
            )
        } while (false)

        // id still holds the lookup that failed, e.g. premium_close_btn if that view was absent,
        // so its full resource name is what gets reported.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
