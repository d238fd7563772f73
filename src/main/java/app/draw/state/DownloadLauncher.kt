package app.draw.state

import android.util.Log
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import result.ErrorResult
import result.Success

class DownloadLauncher(private val viewModel: PreviewViewModel, private val drawing: Drawing) {
    suspend operator fun invoke() {
        // The connectivity check runs first; its result is not used.
        withContext(Dispatchers.Default) { viewModel.networkManager.isOnline() }
        // DOWNLOADING is set before the download starts, and each handled result below moves it
        // on.
        viewModel.drawingState.update { it.copy(downloadedState = DownloadStatus.DOWNLOADING) }
        val downloadResult = viewModel.downloadDrawUseCase.downloadDrawing(drawing)
        when (downloadResult) {
            is ErrorResult -> {
                Log.d("DOWNLOAD", "error: ${downloadResult.error}")
                viewModel.drawingState.update {
                    it.copy(downloadedState = DownloadStatus.NOT_DOWNLOADED)
                }
                // The state is reset before the event is sent, so a handler reacting to
                // DownloadError already sees NOT_DOWNLOADED.
                viewModel.eventFlow.emit(PreviewViewModel.Event.DownloadError)
            }

            is Success -> {
                viewModel.drawingState.update {
                    it.copy(
                        downloadedState = DownloadStatus.DOWNLOADED
                    )
                }
            }
        }
    }
}
