/*
 * One click listener serves several screens: action picks the behaviour and target is cast to the
 * screen it acts on. Actions 0 and 4 and the default case navigate up from the category explore,
 * help description or help screen. Action 2 resets a drawing list's sort choice and then navigates
 * up. Action 1 decides whether a drawing activity shows a rate dialog or exits.
 */
package app.nav

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import app.draw.state.DrawActivityCallback
import app.filter.DrawingSortOrder
import app.ui.RateDialogClickListener
import androidx.navigation.fragment.findNavController
import common.drawingStartedAt
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import com.dordarel.wedraw.ui.search.SearchFragment
import com.dordarel.wedraw.ui.settings.HelpDescriptionFragment
import com.dordarel.wedraw.ui.settings.HelpFragment

class ExploreClickHandler(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> (target as CategoryExploreFragment).findNavController().navigateUp()
            1 -> {
                val activity = target as DrawActivity
                // elapsed is in milliseconds since drawingStartedAt, and the zero check below
                // stops an unset start time from passing the time test.
                val elapsed = System.currentTimeMillis() - drawingStartedAt
                val preferences: SharedPreferences? = activity.getPreferences(Context.MODE_PRIVATE)
                // The rate dialog is offered once, after at least ten minutes of use
                if (preferences != null && !preferences.getBoolean("ratedialog_shown", false) &&
                    elapsed >= 600000L && drawingStartedAt != 0L
                ) {
                    // callback wraps the activity and goes to the no-thanks listener, while the
                    // five-stars listener gets the activity itself; the two listeners also differ
                    // in their final 0 or 1 argument.
                    val callback = DrawActivityCallback(activity, 4)
                    val dialog = Dialog(activity)
                    dialog.setContentView(R.layout.dialog_rate)
                    val window: Window? = dialog.window
                    // Clears the dialog's default window background behind the dialog_rate layout;
                    // this is skipped when the dialog has no window.
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    val noThanksButton: AppCompatButton = dialog.findViewById(R.id.bt_nothanks)
                    // A second preferences lookup: if it returns null, the handler returns before
                    // any button is wired or the dialog is shown.
                    val dialogPreferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
                    noThanksButton.setOnClickListener(RateDialogClickListener(dialogPreferences, dialog, callback, 0))
                    val fiveStarsButton: AppCompatButton = dialog.findViewById(R.id.bt_5stars)
                    fiveStarsButton.setOnClickListener(RateDialogClickListener(dialogPreferences, dialog, activity, 1))
                    // A back press or a tap outside the dialog does not dismiss it.
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    // Runs when the dialog is not due, that is when there are no preferences, it
                    // was already shown, the start time is zero or less than the required time has
                    // passed.
                    activity.exitIfUnsubscribed()
                }
            }
            2 -> {
                val fragment = target as DrawingListFragment
                val viewModel = fragment.viewModel
                // The sort choice is reset on the list's view model before navigateUp, while the
                // fragment and its view model are still reachable.
                viewModel.selectedOption = DrawingSortOrder.OPTIONS_0
                fragment.findNavController().navigateUp()
            }
            // The search that this started is not in the sources; the search screen does nothing as written.
            3 -> target as SearchFragment
            4 -> (target as HelpDescriptionFragment).findNavController().navigateUp()
            else -> (target as HelpFragment).findNavController().navigateUp()
        }
    }

}
