/*
 * Fetches subcategories from the data source's categoriesService and reports success, an HTTP
 * status error or a mapped exception as a LoadResult.
 */
package app.data.remote

import android.util.Log
import core.ErrorMapper
import com.dordarel.wedraw.data.model.SubcategoryDTO
import result.DownloadError
import result.ErrorResult
import result.LoadResult
import result.HttpError
import result.Success

class LoadSubcategoriesRemoteLambda(private val dataSource: DrawingsRemoteDataSource) {

    /**
     * Same result shape as the categories load.
     */
    suspend operator fun invoke(): LoadResult<List<SubcategoryDTO>, DownloadError> {
        return try {
            val apiResponse = dataSource.categoriesService.fetchSubcategories()
            // Only a successful status reads the body; otherwise the numeric code is wrapped, so a
            // 500 gives HttpError(500) inside ErrorResult.
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    Success(it)
                } ?: run {
                    // A null body() still counts as success, with an empty list.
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
            // Exceptions thrown by the request are logged under the REMOTEDATASOURCE tag, then
            // converted by ErrorMapper.
            Log.e("REMOTEDATASOURCE", e.toString())
            ErrorResult(ErrorMapper.toError(e))
        }
    }
}
