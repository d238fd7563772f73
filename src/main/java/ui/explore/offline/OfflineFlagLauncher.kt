package ui.explore.offline

import com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun launchOfflineFlag(model: OfflineFragmentViewModel) {
    // Both the online check and the event emission run on Dispatchers.Default.
    withContext(Dispatchers.Default) {
        val isOnline = model.networkManager.isOnline()
        model.eventFlow.emit(OfflineFlagEvent(isOnline))
    }
}
