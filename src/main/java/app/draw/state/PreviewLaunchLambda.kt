package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchPreview(viewModel: PreviewViewModel, status: LoadStatus) {
    // Runs the unlock check on the IO dispatcher, and the caller suspends until it finishes.
    withContext(Dispatchers.IO) {
        viewModel.unlock(status)
    }
}
