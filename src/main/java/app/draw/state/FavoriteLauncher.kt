/*
 * Toggles a drawing's favorite mark, writes the returned drawing into the view model's drawing
 * state and then records a FAVORITE action, all in order on the IO dispatcher.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import app.drawing.sync.DrawingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FavoriteLauncher(private val viewModel: PreviewViewModel, private val drawing: Drawing) {

    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        val updated = viewModel.favoriteDrawUseCase.toggleFavorite(drawing)

        viewModel.drawingState.update {
            it.copy(
                isLoading = false,
                drawing = updated,
                shouldShowOffline = false,
                shouldAllowToUnlock = false
            )
        }

        // The action is sent with the drawing passed in, not the toggled copy stored above.
        viewModel.voteDrawingUseCase.execute(
            drawing,
            DrawingAction.FAVORITE
        )
    }
}
