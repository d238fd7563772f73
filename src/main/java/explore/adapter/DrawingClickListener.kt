package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing

/**
 * Called with the tapped drawing and the position of its row.
 */
interface DrawingClickListener {
    fun onDrawingClick(drawing: Drawing, position: Int)
}
