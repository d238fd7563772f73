/*
 * Reports network reachability as returned by the view model's network manager.
 */
package app.draw.state

import com.dordarel.wedraw.ui.explore.draw.PreviewViewModel

internal suspend fun adAvailableCoroutine(viewModel: PreviewViewModel) =
    viewModel.networkManager.isOnline()
