package app.navigation

import android.view.Menu
import navcore.NavController
import navcore.NavDestination
import navcore.OnDestinationChangedListener
import navui.matchDestination
import navview.NavigationView
import java.lang.ref.WeakReference

/**
 * Utility to automatically update the menu based on the currently visible destination.
 * Checks every menu item that matches the destination and unregisters itself from the
 * controller once the referenced view is gone.
 */
class NavMenuUpdater(
    val viewRef: WeakReference<NavigationView>,
    val controller: NavController
) : OnDestinationChangedListener {

    /**
     * Does nothing but unregister once the view has been collected. It removes itself from the
     * constructor's controller, not the one passed in.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination) {
        val view = viewRef.get() ?: run {
            this.controller.listeners.remove(this)
            return
        }
        val menu: Menu = view.menu
        // Checks every matching item, not just the first. Items that no longer match are not
        // unchecked here.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            if (destination.matchDestination(item.itemId)) {
                item.isChecked = true
            }
        }
    }
}
