package app.data.remote

import android.util.Log
import core.AppDispatchers
import datasource.RemoteDataSource
import service.CategoriesService
import service.DrawingsService
import util.CoroutineUtils

class DrawingsRemoteDataSource(
    internal val drawingsService: DrawingsService,
    internal val categoriesService: CategoriesService
) : RemoteDataSource {

    private val ioDispatcher = AppDispatchers.IO

    suspend fun deleteDrawing(drawingId: Int) {
        // Service calls run on the IO dispatcher, whatever context the caller uses.
        CoroutineUtils.withContext(ioDispatcher) {

            // Failures are only logged, so callers get no signal that the call failed.
            try {
                // The id is sent as text, so 42 becomes "42".
                drawingsService.deleteDrawing(drawingId.toString())
            } catch (e: Exception) {
                Log.e("REMOTEDATASOURCE", e.toString())
            }
        }
    }

    suspend fun restoreDrawing(drawingId: Int) {
        CoroutineUtils.withContext(ioDispatcher) {

            try {
                drawingsService.restoreDrawing(drawingId.toString())
            } catch (e: Exception) {
                Log.e("REMOTEDATASOURCE", e.toString())
            }
        }
    }
}
