/*
 * Checks that the settings layout contains all ten required children by ID, then builds a
 * SettingsBinding from the root plus the premium panel, the list and the version label. The
 * lookups run in order, so the first missing ID is the one reported. One stateless instance sits
 * in the companion and can be reused for any number of views.
 */
package app.settings

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import common.ViewFinder
import databinding.SettingsBinding

internal class SettingsBinder : (@ParameterName("view") View) -> SettingsBinding {

    companion object {
        internal val instance = SettingsBinder()
    }

    override fun invoke(view: View): SettingsBinding {
        // Views that only have to be present; the binding does not keep them.
        requireViewById<AppBarLayout>(view = view, id = R.id.app_bar_settings_fragment)
        requireViewById<AppCompatTextView>(view = view, id = R.id.appCompatTextView)
        requireViewById<AppCompatTextView>(view = view, id = R.id.go_premium_tv)
        requireViewById<AppCompatTextView>(view = view, id = R.id.premium_1_tv)
        requireViewById<AppCompatTextView>(view = view, id = R.id.premium_2_tv)
        requireViewById<AppCompatTextView>(view = view, id = R.id.premium_3_tv)
        // Only this panel, the list and the version label are passed on to the binding
        // constructor.
        val premiumCl = requireViewById<ConstraintLayout>(view = view, id = R.id.premium_cl)
        val settingsRv = requireViewById<RecyclerView>(view = view, id = R.id.settings_rv)
        requireViewById<Toolbar>(view = view, id = R.id.settings_toolbar)
        val versionTv = requireViewById<AppCompatTextView>(view = view, id = R.id.version_tv)

        // The root cast to ConstraintLayout throws ClassCastException for a layout whose root is a
        // different type.
        val viewBinding = SettingsBinding(
            view as ConstraintLayout,
            premiumCl,
            settingsRv,
            versionTv
        )

        return viewBinding
    }

    /**
     * A lookup that returns null throws NullPointerException naming the resource, and a view of
     * the wrong type throws ClassCastException instead.
     */
    private inline fun <reified T : View> requireViewById(view: View, id: Int): T =
        ViewFinder.findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
