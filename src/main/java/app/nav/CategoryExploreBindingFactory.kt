/*
 * Builds a FragmentCategoryExploreBinding from an inflated root view by looking up its required
 * children in order: the app bar, the categories RecyclerView and the toolbar. Each lookup runs
 * only if the one before it succeeded, and missingId is moved forward just before each lookup so
 * that a failure names the right view.
 */
package app.nav

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.R
import com.dordarel.wedraw.databinding.FragmentCategoryExploreBinding
import com.google.android.material.appbar.AppBarLayout
import util.ViewUtils

object CategoryExploreBindingFactory : (View) -> FragmentCategoryExploreBinding {

    override operator fun invoke(viewRoot: View): FragmentCategoryExploreBinding {
        // Holds the id of the first required child that could not be found
        var missingId = R.id.appBarLayout2
        if (ViewUtils.findChildViewById<AppBarLayout>(viewRoot, R.id.appBarLayout2) != null) {
            missingId = R.id.categories_rv
            val categoriesRv = ViewUtils.findChildViewById<RecyclerView>(viewRoot, R.id.categories_rv)
            if (categoriesRv != null) {
                missingId = R.id.explore_category_toolbar
                val toolbar = ViewUtils.findChildViewById<Toolbar>(viewRoot, R.id.explore_category_toolbar)
                if (toolbar != null) {
                    // The root is cast to ConstraintLayout, and the app bar is only checked for
                    // presence, not passed to the binding.
                    return FragmentCategoryExploreBinding(viewRoot as ConstraintLayout, categoriesRv, toolbar)
                }
            }
        }
        // Reached on the first missing child: for example, if the RecyclerView lookup returns
        // null, missingId is still categories_rv and its resource name goes into the exception
        // message.
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
