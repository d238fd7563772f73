/*
 * Handles a click on an explore section by navigating to a screen chosen by index. Index 0 opens
 * the latest drawings list, 1 opens category exploration, and any other value opens the popular
 * list. Data is read from the fragment's main view model at click time, so each navigation carries
 * the current contents. The mapping differs from ExploreFragmentProvider, where 0 means the
 * category adapter.
 */
package app.nav

import android.view.View
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.ExploreFragment
import com.dordarel.wedraw.ui.model.DrawingListScreen
import com.dordarel.wedraw.ui.model.DrawingListType
import androidx.navigation.fragment.findNavController

internal class ExploreClickListener(
    private val fragment: ExploreFragment,
    private val index: Int,
) : (View) -> Unit {

    override fun invoke(v: View) = handleClick(v)

    private fun handleClick(v: View) {
        when (index) {
            0 -> {
                // take caps the list at 30. A shorter list passes whole, and an empty one still
                // navigates with no drawings.
                val drawings = fragment.getMainViewModel().latestDrawings.take(30)
                val args = DrawingListScreen(
                    DrawingListType.LATEST,
                    fragment.getString(R.string.latest),
                    drawings,
                )

                fragment.findNavController().navigate(ExploreFragmentToDrawingsListFragmentAction(args))
            }
            1 -> {
                // Branch 1 passes the full drawings, categories and subcategories as arrays to the
                // category action, with no cap.
                val navigator = fragment.findNavController()

                // drawingsState.value is read three times, once per array.
                val drawings = fragment.getMainViewModel().drawingsState.value.drawings.toTypedArray()
                val categories = fragment.getMainViewModel().drawingsState.value.categories.toTypedArray()
                val subcategories = fragment.getMainViewModel().drawingsState.value.subcategories.toTypedArray()

                navigator.navigate(
                    ExploreFragmentToCategoryExploreFragmentAction(
                        drawings,
                        categories,
                        subcategories,
                    ),
                )
            }
            else -> {
                // The popular list is capped at 40, unlike the 30 for latest.
                val drawings = fragment.getMainViewModel().popularDrawings.take(40)
                val args = DrawingListScreen(
                    DrawingListType.POPULAR,
                    fragment.getString(R.string.popular),
                    drawings,
                )

                fragment.findNavController().navigate(ExploreFragmentToDrawingsListFragmentAction(args))
            }
        }
    }
}
