package ui.explore.offline

import com.dordarel.wedraw.ui.explore.offline.OfflineFragmentViewModel
import kotlinx.coroutines.withContext
import s9.s0_2

suspend fun launchOfflineFlag(model: OfflineFragmentViewModel) {
    // Both the online check and the event emission run on s0_2.a.
    withContext(s0_2.a) {
        val isOnline = model.networkManager.isOnline()
        model._eventFlow.emit(OfflineFlagEvent(isOnline))
    }
}
