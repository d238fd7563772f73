/*
 * Click handler for a rating dialog, whose behaviour is chosen by type: 0 treats target as a
 * no-argument function, and any other value treats it as an Activity. Both paths first store
 * ratedialog_shown as true and dismiss the dialog. Then the function is called, or the Play Store
 * page for the activity's own package is opened.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import androidx.core.content.edit
import androidx.core.net.toUri

class RateDialogClickListener(
    private val sharedPref: SharedPreferences,
    private val dialog: Dialog,
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // When type is 0, target must be a () -> Unit; any other object fails at the cast
                // when it is invoked.
                val doOnClick = target as () -> Unit
                sharedPref.edit { putBoolean("ratedialog_shown", true) }
                dialog.dismiss()
                doOnClick.invoke()
            }
            else -> {
                val activity = target as Activity
                sharedPref.edit { putBoolean("ratedialog_shown", true) }
                dialog.dismiss()

                val appPackageName = activity.packageName
                // Tries the Play Store app through a market URI first; if no activity can handle
                // it, the web store page is opened instead.
                try {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()),
                    )
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "http://play.google.com/store/apps/details?id=$appPackageName".toUri(),
                        ),
                    )
                }
            }
        }
    }
}
