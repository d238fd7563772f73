/*
 * Marks a drawing as finished by sending the FINISHED action through the view model's vote use
 * case.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import app.drawing.sync.DrawingAction

internal suspend fun finishDrawingCoroutine(viewModel: PreviewViewModel, drawing: Drawing) {
    viewModel.voteDrawingUseCase.updateStatus(drawing = drawing, action = DrawingAction.FINISHED)
}
