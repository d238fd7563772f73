/*
 * Receives explore taps: a section's more button, or a drawing with its position in that section.
 */
package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing
import explore.adapter.item.ExploreItem

interface ExploreListener {
    fun onItemClick(item: ExploreItem)
    fun onDrawingClick(drawing: Drawing, position: Int)
}
