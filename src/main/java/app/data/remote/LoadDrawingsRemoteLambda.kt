package app.data.remote

import android.util.Log
import core.ViewBindings
import result.ErrorResult
import result.HttpError
import result.PurchaseSuccess

class LoadDrawingsRemoteLambda(private val dataSource: DrawingsRemoteDataSource) {

    /**
     * Failures never escape: exceptions are logged and returned as ErrorResult, so callers only
     * branch on the result type.
     */
    suspend operator fun invoke(): Any {
        return try {
            val apiResponse = dataSource.drawingsService.fetchDrawings()
            if (apiResponse.a()) {
                // A null b still counts as success, with an empty list.
                apiResponse.b?.let {
                    PurchaseSuccess(it)
                } ?: run {
                    PurchaseSuccess(emptyList<Any>())
                }
            } else {
                // Logs the whole response before wrapping its code.
                Log.d("WEDRAW", "error: $apiResponse")
                ErrorResult(
                    HttpError(
                        apiResponse.a.v
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("WEDRAW", "error: $e")
            ErrorResult(ViewBindings.toError(e))
        }
    }
}
