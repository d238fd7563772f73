/*
 * Unlocks a drawing with today's date through the view model's use case, then stores the result in
 * one state update that also ends loading and clears both premium and unlock prompts.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Unlock
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.update

suspend fun unlockDrawingState(viewModel: PreviewViewModel, drawing: Drawing) {
    val unlock = Unlock(LocalDate.now())
    val unlockedDrawing = viewModel.unlockDrawUseCase.unlockDrawing(drawing, unlock)
    viewModel.drawingState.update {
        it.copy(
            isLoading = false,
            drawing = unlockedDrawing,
            shouldShowPremium = false,
            shouldAllowToUnlock = false
        )
    }
}
