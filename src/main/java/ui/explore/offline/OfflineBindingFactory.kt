/*
 * Builds an OfflineDrawingsBinding from an inflated layout root by finding the app bar, background
 * include, toolbar and list by ID. The lookups run in that order and stop at the first absent
 * view, whose resource name goes into a NullPointerException. The app bar is only checked for
 * presence and is not kept in the binding.
 */
package ui.explore.offline

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.google.android.material.appbar.AppBarLayout
import databinding.OfflineBackBinding
import databinding.OfflineDrawingsBinding
import util.ViewUtils

object OfflineBindingFactory {
    fun bind(view: View): OfflineDrawingsBinding {
        // missingId always holds the ID being checked next, so on failure it names the view that
        // was not found; for example, a missing app bar leaves offline_appbar.
        var missingId = R.id.offline_appbar
        if (ViewUtils.findChildViewById<AppBarLayout>(view, R.id.offline_appbar) != null) {
            missingId = R.id.offline_background
            val offlineBackgroundView = ViewUtils.findChildViewById<View>(view, R.id.offline_background)
            if (offlineBackgroundView != null) {
                val offlineBackground = OfflineBackBinding.bind(offlineBackgroundView)
                val offlineExploreToolbar = ViewUtils.findChildViewById<Toolbar>(view, R.id.offline_explore_toolbar)
                if (offlineExploreToolbar != null) {
                    val offlineRv = ViewUtils.findChildViewById<RecyclerView>(view, R.id.offline_rv)
                    if (offlineRv != null) {
                        // The root is cast to ConstraintLayout, so a root of any other type throws
                        // ClassCastException here.
                        return OfflineDrawingsBinding(
                            view as ConstraintLayout,
                            offlineBackground,
                            offlineExploreToolbar,
                            offlineRv
                        )
                    }
                    missingId = R.id.offline_rv
                } else {
                    missingId = R.id.offline_explore_toolbar
                }
            }
        }
        // Report the first required view that could not be found
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
