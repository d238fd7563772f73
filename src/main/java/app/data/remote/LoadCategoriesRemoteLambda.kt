/*
 * Fetches the category list through the data source's categoriesService and returns every outcome
 * as a LoadResult value.
 */
package app.data.remote

import android.util.Log
import core.ErrorMapper
import com.dordarel.wedraw.data.model.CategoryDTO
import result.DownloadError
import result.ErrorResult
import result.LoadResult
import result.HttpError
import result.Success

class LoadCategoriesRemoteLambda(private val dataSource: DrawingsRemoteDataSource) {

    suspend operator fun invoke(): LoadResult<List<CategoryDTO>, DownloadError> {
        return try {
            val apiResponse = dataSource.categoriesService.fetchCategories()
            // An unsuccessful status becomes HttpError with that code, so a 404 gives
            // ErrorResult(HttpError(404)).
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    Success(it)
                } ?: run {
                    Success(emptyList())
                }
            } else {
                ErrorResult(
                    HttpError(
                        apiResponse.code()
                    )
                )
            }
        } catch (e: Exception) {
            // A thrown exception is logged and handed to ErrorMapper to build the error value.
            Log.e("REMOTEDATASOURCE", e.toString())
            ErrorResult(ErrorMapper.toError(e))
        }
    }
}
