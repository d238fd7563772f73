package app.download

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DownloadError
import result.LoadResult

/** Downloads a drawing's step images into the app's files, off the main thread. */
class DownloadManager @Inject constructor(private val deps: DownloadDeps) {

    suspend fun downloadDrawing(drawingPath: String, steps: Int): LoadResult<Unit, DownloadError> =
        withContext(Dispatchers.IO) { DrawingDownloader(deps, drawingPath, steps).download(this) }
}
