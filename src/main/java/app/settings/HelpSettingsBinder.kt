/*
 * Looks up the help screen's three required children by ID and wraps the root, the list and the
 * toolbar in a HelpSettingsBinding, throwing if any child is missing. One stateless shared
 * instance lives in the companion.
 */
package app.settings

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import common.ViewFinder
import databinding.HelpSettingsBinding

internal class HelpSettingsBinder : (@ParameterName("view") View) -> HelpSettingsBinding {

    companion object {
        internal val instance = HelpSettingsBinder()
    }

    override fun invoke(view: View): HelpSettingsBinding {
        // The app bar only has to be present; the binding does not keep it.
        requireViewById<AppBarLayout>(view = view, id = R.id.help_appbar)
        val helpRv = requireViewById<RecyclerView>(view = view, id = R.id.help_rv)
        val helpToolbar = requireViewById<Toolbar>(view = view, id = R.id.help_toolbar)

        // Casting the root to ConstraintLayout throws ClassCastException if the layout uses a
        // different root type.
        val viewBinding = HelpSettingsBinding(
            view as ConstraintLayout,
            helpRv,
            helpToolbar
        )

        return viewBinding
    }

    /**
     * A null lookup result becomes a NullPointerException that carries the resource name of the
     * missing ID.
     */
    private inline fun <reified T : View> requireViewById(view: View, id: Int): T =
        ViewFinder.findChildViewById(view, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
