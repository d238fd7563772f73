package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import explore.adapter.DrawingAdapter
import common.drawingStartedAt

// Kind 2 builds the drawings adapter; every other kind runs an action on the activity
class DrawActivityCallback(private val activity: DrawActivity, private val kind: Int) : Function0<Any> {

    /**
     * Kind 2 returns the adapter, and every other kind returns Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            2 -> {
                val adapter = DrawingAdapter(activity.drawingFiles)
                adapter.listener = activity
                adapter
            }
            else -> {
                performAction()
                Unit
            }
        }
    }

    /**
     * Kind 0 clears menuBottomSheet, kind 1 finishes, and kind 3 records the start time and then
     * starts drawing. Any other kind, including 2, leaves the drawing.
     */
    fun performAction() {
        when (kind) {
            0 -> { activity.menuBottomSheet = null }
            1 -> activity.finish()
            3 -> {
                drawingStartedAt = System.currentTimeMillis()
                activity.viewModel.startUnlock()
            }
            else -> activity.exitIfUnsubscribed()
        }
    }
}
