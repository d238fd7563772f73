package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing

/**
 * The position passed is the one captured when the row was bound, not re-read at click time.
 */
interface DrawingClickListener {
    fun onDrawingClick(drawing: Drawing, position: Int)
}
