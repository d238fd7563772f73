/*
 * Gives the app one entry point for remote drawing data. Loading delegates to
 * LoadDrawingsRemoteLambda, which reads the services back through this instance. Votes call the
 * service on the IO dispatcher.
 */
package app.data.remote

import android.util.Log
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import service.CategoriesService
import service.DrawingsService

class DrawingsRemoteDataSource @Inject constructor(
    internal val drawingsService: DrawingsService,
    internal val categoriesService: CategoriesService
) {

    private val ioDispatcher = Dispatchers.IO

    /**
     * A new loader is built and invoked on each call, so nothing is cached here.
     */
    suspend fun getDrawings() = LoadDrawingsRemoteLambda(this)()

    suspend fun voteFavorite(drawingId: Int) {
        withContext(ioDispatcher) {

            // Any exception is only logged, so the vote returns normally either way.
            try {
                drawingsService.voteFavorite(drawingId.toString())
            } catch (e: Exception) {
                Log.e("REMOTEDATASOURCE", e.toString())
            }
        }
    }

    suspend fun voteFinished(drawingId: Int) {
        withContext(ioDispatcher) {

            try {
                drawingsService.voteFinished(drawingId.toString())
            } catch (e: Exception) {
                Log.e("REMOTEDATASOURCE", e.toString())
            }
        }
    }
}
