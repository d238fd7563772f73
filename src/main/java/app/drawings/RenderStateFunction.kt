/*
 * Renders a screen-state value on the drawing list fragment by handing its drawings and
 * subscription status to the fragment's adapter.
 */
package app.drawings

import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import com.dordarel.wedraw.ui.model.DrawingListScreen
import explore.adapter.DrawingFullAdapter
import kotlin.jvm.internal.AdaptedFunctionReference

class RenderStateFunction(
    receiver: Any
) : AdaptedFunctionReference(
    2,
    receiver,
    DrawingListFragment::class.java,
    "renderState",
    "renderState(Lcom/dordarel/wedraw/ui/model/DrawingListScreen;)V",
    4
), suspend (DrawingListScreen?) -> Unit {

    override suspend operator fun invoke(drawingListRenderModel: DrawingListScreen?) {
        val fragment = this.receiver as DrawingListFragment
        with(fragment.adapter.value as DrawingFullAdapter) {
            // A null state renders as an empty list with a null status; the mode-1 callback
            // scrolls to the top once if the view model has just loaded.
            val list = drawingListRenderModel?.drawings ?: emptyList()
            submitDrawings(
                list,
                drawingListRenderModel?.subscriptionStatus,
                DrawingListFragmentLambda(
                    fragment,
                    1
                )
            )
        }
    }
}
