package app.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.DownloadError
import result.DrawingNotFoundError
import result.ErrorResult
import result.HttpError
import result.Loading
import result.PurchaseResult
import result.PurchaseSuccess

/**
 * Downloads all steps for a drawing in parallel
 * @param drawingId id of the drawing to be downloaded
 * @param steps number of steps in the drawing
 */
class DrawingDownloader(
    private val deps: DownloadDeps,
    private val drawingId: String,
    private val steps: Int
) {
    suspend fun download(scope: CoroutineScope): PurchaseResult<Unit, DownloadError> {
        var doneTasks = 0
        var load = false
        var errorCode = -1
        var startTime = System.currentTimeMillis()
        Log.d("DOWNLOAD", "startTime: $startTime")
        // Every step starts at once in the caller's scope. Indices run from 1 to match the file
        // names.
        val tasks = (1..steps).map { index ->
            scope.async {
                StepDownloader(index, deps, drawingId).download()
            }
        }

        // Results are awaited in step order, so a later HttpError overwrites an earlier code.
        tasks.forEach { step ->
            val fecha = step.await()
            if (fecha is PurchaseSuccess) doneTasks++
            if (fecha is ErrorResult) {
                Log.d("DOWNLOAD", "error: ${fecha.error}")
                when (val error = fecha.error) {
                    is HttpError -> {
                        errorCode = error.code
                    }

                    Loading -> {
                        load = true
                    }
                    is DrawingNotFoundError -> Unit
                }
            }
        }
        Log.d("DOWNLOAD", "fintime: ${System.currentTimeMillis() - startTime}")
        // Priority: all succeeded, then any IOException, then the last HTTP code. Example: 3 steps
        // with one 404 and one IOException gives Loading. Zero steps counts as success.
        return when {
            doneTasks == steps -> {
                PurchaseSuccess(Unit)
            }

            load -> {
                ErrorResult(Loading)
            }

            errorCode != -1 -> {
                ErrorResult(HttpError(errorCode))
            }

            else -> {
                ErrorResult(DrawingNotFoundError("Unknown Error"))
            }
        }
    }
}
