package app.data.remote

import android.util.Log
import core.ViewBindings
import com.dordarel.wedraw.data.model.SubcategoryDTO
import result.DownloadError
import result.ErrorResult
import result.PurchaseResult
import result.HttpError
import result.PurchaseSuccess

class LoadCategoriesFallbackLambda(private val dataSource: DrawingsRemoteDataSource) {

    /**
     * Same result shape as the main categories load, so callers can swap either source in.
     */
    suspend operator fun invoke(): PurchaseResult<List<SubcategoryDTO>, DownloadError> {
        return try {
            val apiResponse = dataSource.categoriesService.fetchFallbackCategories()
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.let {
                    PurchaseSuccess(it)
                } ?: run {
                    // A null body() still counts as success, with an empty list.
                    PurchaseSuccess(emptyList())
                }
            } else {
                ErrorResult(
                    HttpError(
                        apiResponse.code()
                    )
                )
            }
        } catch (e: Exception) {
            // Exceptions become ErrorResult instead of propagating.
            Log.e("REMOTEDATASOURCE", e.toString())
            ErrorResult(ViewBindings.toError(e))
        }
    }
}
