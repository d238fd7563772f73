/*
 * Fetches all local drawings from the view model's use case, keeps only downloaded ones, and
 * stores them as offlineDrawings in drawingsState.
 */
package ui.explore.offline

import com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel
import kotlinx.coroutines.flow.update

suspend fun loadDownloadedDrawings(model: OfflineFragmentViewModel) {
    val downloadedDrawings = model.localDrawingsUseCase.getDrawings().filter { it.isDownloaded }
    with(model) {
        drawingsState.update { it.copy(offlineDrawings = downloadedDrawings) }
    }
}
