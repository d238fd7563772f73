/*
 * Loads the drawing list from drawingsService, reached through the data source passed in, and
 * returns it as a LoadResult, with failures given back as ErrorResult values.
 */
package app.data.remote

import android.util.Log
import core.ErrorMapper
import com.dordarel.wedraw.data.model.DrawingDTO
import result.DownloadError
import result.ErrorResult
import result.LoadResult
import result.HttpError
import result.Success

class LoadDrawingsRemoteLambda(private val dataSource: DrawingsRemoteDataSource) {

    suspend operator fun invoke(): LoadResult<List<DrawingDTO>, DownloadError> {
        return try {
            val apiResponse = dataSource.drawingsService.fetchDrawings()
            if (apiResponse.isSuccessful) {
                // A null body() still counts as success, with an empty list.
                apiResponse.body()?.let {
                    Success(it)
                } ?: run {
                    Success(emptyList())
                }
            } else {
                // The whole response is logged at debug level before its status code becomes the
                // HttpError.
                Log.d("WEDRAW", "error: $apiResponse")
                ErrorResult(
                    HttpError(
                        apiResponse.code()
                    )
                )
            }
        } catch (e: Exception) {
            // Thrown exceptions are logged under the WEDRAW tag and converted by ErrorMapper.
            Log.e("WEDRAW", "error: $e")
            ErrorResult(ErrorMapper.toError(e))
        }
    }
}
