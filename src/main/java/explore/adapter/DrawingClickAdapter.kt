/*
 * Forwards taps from a section's drawing list to the explore listener. Both mode branches pass the
 * drawing and position unchanged, and a null listener ignores the tap.
 */
package explore.adapter

import com.dordarel.wedraw.domain.model.Drawing

class DrawingClickAdapter(private val listener: ExploreListener?, private val mode: Int) :
    DrawingClickListener {

    override fun onDrawingClick(drawing: Drawing, position: Int) {
        when (mode) {
            0 -> {
                listener?.onDrawingClick(drawing, position)

            }
            else -> {
                listener?.onDrawingClick(drawing, position)
            }
        }
    }
}
