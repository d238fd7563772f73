/*
 * Builds a new adapter for an explore section on each call. Index 0 gets a CategoryAdapter and
 * every other index a DrawingAdapter, each sharing the fragment's resourceManager with the
 * fragment as listener. The result is typed Any, so callers must cast it.
 */
package app.nav

import com.dordarel.wedraw.ui.explore.ExploreFragment
import explore.adapter.CategoryAdapter
import explore.adapter.DrawingAdapter

internal class ExploreFragmentProvider(
    private val fragment: ExploreFragment,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> CategoryAdapter(fragment.resourceManager).apply { listener = fragment }
        // Index 1 and the else branch produce the same kind of adapter.
        1 -> buildDrawingAdapter()
        else -> buildDrawingAdapter()
    }

    private fun buildDrawingAdapter(): DrawingAdapter = DrawingAdapter(
        fragment.resourceManager,
    ).apply { listener = fragment }
}
