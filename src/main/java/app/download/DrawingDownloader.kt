package app.download

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import result.DownloadError
import result.DrawingNotFoundError
import result.ErrorResult
import result.HttpError
import result.ConnectionError
import result.LoadResult
import result.Success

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
    suspend fun download(scope: CoroutineScope): LoadResult<Unit, DownloadError> {
        var doneTasks = 0
        var connectionFailed = false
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
            val result = step.await()
            if (result is Success) doneTasks++
            if (result is ErrorResult) {
                Log.d("DOWNLOAD", "error: ${result.error}")
                when (val error = result.error) {
                    is HttpError -> {
                        errorCode = error.code
                    }

                    ConnectionError -> {
                        connectionFailed = true
                    }
                    is DrawingNotFoundError -> Unit
                }
            }
        }
        Log.d("DOWNLOAD", "fintime: ${System.currentTimeMillis() - startTime}")
        // Priority: all succeeded, then any IOException, then the last HTTP code. Example: 3 steps
        // with one 404 and one IOException gives ConnectionError. Zero steps counts as success.
        return when {
            doneTasks == steps -> {
                Success(Unit)
            }

            connectionFailed -> {
                ErrorResult(ConnectionError)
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
