/*
 * Checks network reachability on the Default dispatcher first, then loads the preview on the IO
 * dispatcher using that result.
 */
package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initPreviewCoroutine(viewModel: PreviewViewModel, drawingId: Int) {
    val hasNetwork = withContext(Dispatchers.Default) {
        adAvailableCoroutine(viewModel)
    }

    withContext(Dispatchers.IO) {
        viewModel.loadPreviewCoroutine(drawingId, hasNetwork)
    }
}
