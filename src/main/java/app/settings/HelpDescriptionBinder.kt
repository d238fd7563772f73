/*
 * Turns an inflated help-description layout into its binding object. It looks up four children by
 * ID, each of which must exist, and then wraps the root together with the three children it keeps.
 * The companion holds one shared instance, since the binder keeps no state of its own.
 */
package app.settings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import common.ViewFinder
import databinding.HelpDescriptionSettingsBinding

internal class HelpDescriptionBinder : (@ParameterName("view") View) -> HelpDescriptionSettingsBinding {

    companion object {
        internal val instance = HelpDescriptionBinder()
    }

    override fun invoke(view: View): HelpDescriptionSettingsBinding {
        val descriptionTv = requireViewById<AppCompatTextView>(view = view, id = R.id.description_tv)
        val exploreCategoryToolbar = requireViewById<Toolbar>(view = view, id = R.id.explore_category_toolbar)
        // The app bar only has to be present; the binding does not keep it.
        requireViewById<AppBarLayout>(view = view, id = R.id.help_appbar)
        val moreHelpTitle = requireViewById<AppCompatTextView>(view = view, id = R.id.more_help_title)

        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        val viewBinding = HelpDescriptionSettingsBinding(
            view as ConstraintLayout,
            descriptionTv,
            exploreCategoryToolbar,
            moreHelpTitle
        )

        return viewBinding
    }

    /**
     * A missing child throws NullPointerException naming its resource, and a child of a different
     * type fails the cast with ClassCastException.
     */
    private inline fun <reified T : View> requireViewById(view: View, id: Int): T =
        ViewFinder.findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
