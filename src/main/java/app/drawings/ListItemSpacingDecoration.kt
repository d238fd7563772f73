/*
 * Gives each RecyclerView item an equal margin of 9 dp on all four sides, converted to pixels
 * through the resources of the hosting fragment's context. The kind value only selects which
 * fragment class the stored fragment is cast to; the three branches otherwise do the same thing.
 */
package app.drawings

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import utils.dpToPx
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment
import com.dordarel.wedraw.ui.favorites.FavoritesFragment

// Adds the same spacing on every side of an item; kind selects which fragment supplies the context.
class ListItemSpacingDecoration(
    private val kind: Int,
    private val fragment: Fragment,
) : RecyclerView.ItemDecoration() {
    private val spacingDp = 9.0f

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // kind must match the fragment passed in: 0 for DrawingListFragment, 1 for
        // OfflineDrawingFragment, anything else for FavoritesFragment, or the cast throws
        // ClassCastException.
        when (this.kind) {


            0 -> {
                val resources = (fragment as DrawingListFragment).context?.resources
                val correctedSize: Int? = resources?.dpToPx(this.spacingDp)

                // With no context, as when the fragment is not attached, the offsets are left as
                // they came in.
                if (correctedSize != null) {
                    outRect.set(correctedSize, correctedSize, correctedSize, correctedSize)
                }

            }

            1 -> {
                val resources = (fragment as OfflineDrawingFragment).context?.resources
                val correctedSize: Int? = resources?.dpToPx(this.spacingDp)

                if (correctedSize != null) {
                    outRect.set(correctedSize, correctedSize, correctedSize, correctedSize)
                }
            }

            else -> {
                val resources = (fragment as FavoritesFragment).context?.resources
                val correctedSize: Int? = resources?.dpToPx(this.spacingDp)
                if (correctedSize != null) {
                    outRect.set(correctedSize, correctedSize, correctedSize, correctedSize)
                }
            }
        }
    }
}
