package app.drawings

import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import explore.adapter.DrawingFullAdapter
import kotlin.jvm.internal.Lambda

// Mode 0 creates the list adapter; any other mode scrolls the list back to the top once when flagged.
class DrawingListFragmentLambda(
    private val fragment: DrawingListFragment,
    private val mode: Int
) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any = if (mode == 0) {
        // The fragment becomes the click listener of each adapter created here.
        val mAdapter = DrawingFullAdapter(fragment.resourceManager)
        mAdapter.clickListener = fragment
        mAdapter
    } else {
        if (fragment.viewModel.hasLoaded) {
            fragment.binding.drawingRv.b0(0)
            // Clearing the flag makes later calls skip the block until hasLoaded is set again.
            fragment.viewModel.hasLoaded = false
        }
        Unit
    }
}
