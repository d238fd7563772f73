package app.drawing.sync

import androidx.work.impl.utils.f_2
import com.dordarel.wedraw.domain.model.Drawing
import app.download.DownloadManager
import result.DownloadError
import result.ErrorResult
import result.PurchaseResult
import result.PurchaseSuccess
import j3.LocalDrawingRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ta.toEntity

class DrawingDownloader(
    private val downloadManager: DownloadManager,
    localDrawingRepository: f_2,
) {
    private val localDrawingRepository: LocalDrawingRepository = localDrawingRepository

    /**
     * The drawing is recorded locally with downloaded = true only after the download succeeds. A
     * failed download leaves the local database untouched and passes its error through.
     */
    suspend fun downloadDrawing(drawing: Drawing): PurchaseResult<Unit, DownloadError> {
        val drawingInfo = drawing.drawing_path
        return when (
            val result =
                downloadManager.downloadDrawing(
                    drawingInfo,
                    drawing.steps,
                )
        ) {
            is PurchaseSuccess -> {
                // The database read and write run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    val drawingEntity = localDrawingRepository.getDrawing(drawing.id)

                    if (drawingEntity == null) {
                        // If the drawing is not in the local database, insert it
                        val drawingToInsert = drawing.toEntity().copy(downloaded = true)
                        localDrawingRepository.insertDrawing(drawingToInsert)
                    } else {
                        // If the drawing is already in the local database, update it
                        val drawingToUpdate = drawingEntity.copy(downloaded = true)
                        localDrawingRepository.updateDrawing(drawingToUpdate)
                    }
                }

                PurchaseSuccess(Unit)
            }

            is ErrorResult -> {
                ErrorResult(result.error)
            }
        }
    }
}
