package app.draw.state

import androidx.lifecycle.viewModelScope
import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun PreviewViewModel.previewAction(){
    val isOnline = withContext(Dispatchers.Default){
        isOnlineCoroutine()
    }
    // When connected, the preview for drawingId loads in viewModelScope, and a null drawingId does
    // nothing. When offline, an Offline event is emitted instead.
    if (isOnline) {
        drawingId?.let { id ->
            viewModelScope.launch {
                loadDrawing(id.toInt())
            }
        }
    } else {
        _eventFlow.emit(PreviewViewModel.Event.Offline)
    }
}
