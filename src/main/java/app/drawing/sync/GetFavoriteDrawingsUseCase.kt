package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.ui.model.FavoritesListScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import network.NetworkManager
import purchases.CustomerInfoSource

/**
 * The favourites screen: the stored favourite drawings, whether the device is offline, and the
 * subscription status.
 */
class GetFavoriteDrawingsUseCase @Inject constructor(
    private val localRepository: LocalDataRepository,
    private val networkManager: NetworkManager,
    private val customerInfoSource: CustomerInfoSource,
) {
    suspend operator fun invoke() = FavoritesListScreen(
        drawings = localRepository.getDrawings().filter { it.isFavorite },
        offlineMode = !networkManager.isOnline(),
        subscriptionStatus = customerInfoSource.info.first(),
    )
}
