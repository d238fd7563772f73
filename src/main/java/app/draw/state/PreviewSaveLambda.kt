/*
 * Marks the preview state as loading, then runs the unlock on the IO dispatcher, which clears that
 * flag when it stores the result.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

suspend fun savePreview(viewModel: PreviewViewModel, drawing: Drawing) {
    viewModel.drawingState.update { it.copy(isLoading = true) }
    withContext(Dispatchers.IO) {
        unlockDrawingState(viewModel, drawing)
    }
}
