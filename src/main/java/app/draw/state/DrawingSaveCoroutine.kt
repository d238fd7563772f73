/*
 * Runs the view model's finishDrawing for the given drawing on the IO dispatcher and suspends
 * until it returns.
 */
package app.draw.state

import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreviewViewModel.saveDrawing(drawing: Drawing) {
    withContext(Dispatchers.IO){
        finishDrawing(drawing)
    }
}
