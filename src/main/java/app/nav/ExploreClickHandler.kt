package app.nav

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import app.draw.state.DrawActivityCallback
import app.filter.DrawingSortOrder
import app.search.SearchLoader
import app.ui.RateDialogClickListener
import app.util.AppUtils
import app.util.NavUtils
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import com.dordarel.wedraw.ui.search.SearchFragment
import com.dordarel.wedraw.ui.settings.HelpDescriptionFragment
import com.dordarel.wedraw.ui.settings.HelpFragment
import e6.f_2
import s9.f0_2
import s9.s0_2

/**
 * One listener serves several screens. The action picks the branch, and target must be the
 * matching type for it or the cast throws ClassCastException.
 */
class ExploreClickHandler(@JvmField val action: Int, @JvmField val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> NavUtils.findNavController(target as CategoryExploreFragment).n()
            1 -> {
                val activity = target as DrawActivity
                // A zero session start would make this elapsed value meaningless, so the condition
                // below also requires a nonzero start. 600000 ms is 10 minutes.
                val elapsed = System.currentTimeMillis() - AppUtils.sessionStartMillis
                val preferences: SharedPreferences? = activity.getPreferences(Context.MODE_PRIVATE)
                // The rate dialog is offered once, after at least ten minutes of use
                if (preferences != null && !preferences.getBoolean("ratedialog_shown", false) &&
                    elapsed >= 600000L && AppUtils.sessionStartMillis != 0L
                ) {
                    val callback = DrawActivityCallback(activity, 4)
                    val dialog = Dialog(activity)
                    dialog.setContentView(R.layout.dialog_rate)
                    val window: Window? = dialog.window
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    val noThanksButton: AppCompatButton = dialog.findViewById(R.id.bt_nothanks)
                    // Without preferences here, this returns before showing the dialog and before
                    // leaving the drawing, so the click does nothing.
                    val dialogPreferences = activity.getPreferences(Context.MODE_PRIVATE) ?: return
                    noThanksButton.setOnClickListener(RateDialogClickListener(dialogPreferences, dialog, callback, 0))
                    val fiveStarsButton: AppCompatButton = dialog.findViewById(R.id.bt_5stars)
                    fiveStarsButton.setOnClickListener(RateDialogClickListener(dialogPreferences, dialog, activity, 1))
                    // Not cancelable, so the dialog closes only through its two buttons.
                    dialog.setCancelable(false)
                    dialog.show()
                } else {
                    activity.leaveDrawing()
                }
            }
            2 -> {
                val fragment = target as DrawingListFragment
                val viewModel = fragment.viewModel
                // The sort order is reset before navigating away from the list.
                viewModel.sortOrder = DrawingSortOrder.OPTIONS_0
                NavUtils.findNavController(fragment).n()
            }
            3 -> f_2.a0(f0_2.a(s0_2.b), null, 0, SearchLoader(target as SearchFragment, null), 3)
            4 -> NavUtils.findNavController(target as HelpDescriptionFragment).n()
            else -> NavUtils.findNavController(target as HelpFragment).n()
        }
    }

}
