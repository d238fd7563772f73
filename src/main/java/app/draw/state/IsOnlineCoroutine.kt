/*
 * Returns networkManager.isOnline() directly, without switching to another dispatcher.
 */
package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel

suspend fun PreviewViewModel.isOnlineCoroutine(): Boolean {
    return networkManager.isOnline()
}
