/*
 * Downloads a drawing's files through DownloadManager and then marks the drawing as downloaded in
 * the local database. It inserts a record if none exists and updates the stored one otherwise. A
 * failed download returns its DownloadError and leaves the database unchanged.
 */
package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.domain.model.Drawing
import app.download.DownloadManager
import javax.inject.Inject
import result.DownloadError
import result.ErrorResult
import result.LoadResult
import result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.toEntity

class DrawingDownloader @Inject constructor(
    private val downloadManager: DownloadManager,
    private val localDrawingRepository: LocalDataRepository,
) {

    suspend fun downloadDrawing(drawing: Drawing): LoadResult<Unit, DownloadError> {
        val drawingInfo = drawing.drawing_path
        return when (
            val result =
                downloadManager.downloadDrawing(
                    drawingInfo,
                    drawing.steps,
                )
        ) {
            is Success -> {
                // The lookup and write run on the IO dispatcher. Updating a copy of the stored
                // entity keeps its other stored fields, such as an isFavorite set earlier, instead
                // of replacing them with the remote drawing's values.
                withContext(Dispatchers.IO) {
                    val drawingEntity = localDrawingRepository.getDrawing(drawing.id)

                    if (drawingEntity == null) {
                        // If the drawing is not in the local database, insert it
                        val drawingToInsert = drawing.toEntity().copy(isDownloaded = true)
                        localDrawingRepository.insertDrawing(drawingToInsert)
                    } else {
                        // If the drawing is already in the local database, update it
                        val drawingToUpdate = drawingEntity.copy(isDownloaded = true)
                        localDrawingRepository.updateDrawing(drawingToUpdate)
                    }
                }

                // Success is returned only after the local record has been written.
                Success(Unit)
            }

            is ErrorResult -> {
                ErrorResult(result.error)
            }
        }
    }
}
