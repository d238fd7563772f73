package app.data.remote

import android.util.Log
import core.ViewBindings
import result.ErrorResult
import result.HttpError
import result.PurchaseSuccess

class LoadCategoriesFallbackLambda(private val dataSource: DrawingsRemoteDataSource) {

    /**
     * Same result shape as the main categories load, so callers can swap either source in.
     */
    suspend operator fun invoke(): Any {
        return try {
            val apiResponse = dataSource.categoriesService.fetchFallbackCategories()
            if (apiResponse.a()) {
                apiResponse.b?.let {
                    PurchaseSuccess(it)
                } ?: run {
                    // A null b still counts as success, with an empty list.
                    PurchaseSuccess(emptyList<Any>())
                }
            } else {
                ErrorResult(
                    HttpError(
                        apiResponse.a.v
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
