package app.data.remote

import android.util.Log
import core.ViewBindings
import result.ErrorResult
import result.HttpError
import result.PurchaseSuccess

class LoadCategoriesRemoteLambda(private val dataSource: DrawingsRemoteDataSource) {

    /**
     * Failures never escape: exceptions are logged and returned as ErrorResult, so callers only
     * branch on the result type.
     */
    suspend operator fun invoke(): Any {
        return try {
            val apiResponse = dataSource.categoriesService.fetchCategories()
            if (apiResponse.a()) {
                apiResponse.b?.let {
                    PurchaseSuccess(it)
                } ?: run {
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
            Log.e("REMOTEDATASOURCE", e.toString())
            ErrorResult(ViewBindings.toError(e))
        }
    }
}
