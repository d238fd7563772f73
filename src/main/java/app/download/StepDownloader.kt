package app.download

import android.util.Log
import app.network.ApiHosts
import okhttp3.Request
import okhttp3.Response
import result.DownloadError
import result.ErrorResult
import result.HttpError
import result.ConnectionError
import result.LoadResult
import result.Success
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads the requested step from the given drawing and stores it into the context file dir.
 * @param index step to download
 * @param deps injected okhttp and android context
 * @param drawingId id of the step's drawing
 */
class StepDownloader(
    private val index: Int,
    private val deps: DownloadDeps,
    private val drawingId: String
) {
    suspend fun download(): LoadResult<Unit, DownloadError> {
        val imageUrl = ApiHosts.url("https://api2.sketchhost.example/drawings/${drawingId}/${index}.png")
        var response: Response? = null
        var file: File? = null
        try {
            val request = Request.Builder().url(imageUrl).build()
            response = deps.okHttpClient.newCall(request).execute()

            val responseBody = response.body
            val statusCode = response.code
            // A non-2xx status or missing body returns the status code, and nothing is written to
            // disk.
            return if (statusCode < 200 || statusCode >= 300 || responseBody == null) {
                ErrorResult(HttpError(statusCode))
            } else {
                val inputStream = responseBody.source().inputStream()
                val myDir = File("${deps.context.filesDir}/${drawingId}")

                // The result of mkdirs is ignored. A failure shows up as an IOException when the
                // file is opened.
                if (!myDir.exists()) myDir.mkdirs()
                // An existing step file is overwritten.
                file = File(myDir, "${index}.png")

                // Escribir bytes en chunks (evita cargar todo en memoria)
                FileOutputStream(file).use { outputStream ->
                    val buffer = ByteArray(8 * 1024) // 8 KB
                    var read: Int
                    // read returns -1 only at end of stream. A zero-byte read keeps looping.
                    while (inputStream.read(buffer).also { read = it } >= 0) {
                        outputStream.write(buffer, 0, read)
                    }
                }

                Log.d("DOWNLOAD", "descargado paso: $index - ${file.absolutePath} - ${file.freeSpace}")

                Success(Unit)
            }
        } catch (err: IOException) {
            // Any IOException, from the network or from writing the file, reports ConnectionError rather
            // than an HTTP error. A partly written step file is removed, so that the completeness
            // check can't take it for a whole one.
            file?.delete()
            return ErrorResult(ConnectionError)
        } finally {
            // Releases the connection, whatever the status.
            response?.close()
        }
    }
}
