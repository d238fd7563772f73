/*
 * Declares a click callback that takes a drawing and an integer position.
 */
package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing

interface RelatedItemClickListener {
    fun onRelatedItemClick(drawing: Drawing, position: Int)
}
