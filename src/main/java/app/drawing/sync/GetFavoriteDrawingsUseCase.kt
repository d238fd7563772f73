package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.ui.model.FavoritesListScreen
import javax.inject.Inject
import network.NetworkManager

/** The favourites screen: the stored favourite drawings, and whether the device is offline. */
class GetFavoriteDrawingsUseCase @Inject constructor(
    private val localRepository: LocalDataRepository,
    private val networkManager: NetworkManager,
) {
    suspend operator fun invoke() = FavoritesListScreen(
        drawings = localRepository.getDrawings().filter { it.isFavorite },
        offlineMode = !networkManager.isOnline(),
    )
}
