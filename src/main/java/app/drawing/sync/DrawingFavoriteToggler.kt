/*
 * Toggles a drawing's favorite flag in the local database and returns the drawing as stored. A
 * stored record has its flag flipped, so false becomes true and true becomes false. A drawing not
 * stored yet is inserted already marked as a favorite.
 */
package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.domain.model.Drawing
import javax.inject.Inject
import mapping.toDrawing
import mapping.toEntity

class DrawingFavoriteToggler @Inject constructor(
    private val localDrawingRepository: LocalDataRepository
) {

    suspend fun toggleFavorite(drawing: Drawing): Drawing {
        val drawingEntity = localDrawingRepository.getDrawing(drawing.id)

        if (drawingEntity != null) {
            val updated = drawingEntity.copy(isFavorite = !drawingEntity.isFavorite)
            localDrawingRepository.updateDrawing(updated)
            return updated.toDrawing()
        }

        // Not stored locally yet: save it as a new favorite
        val newFav = drawing.copy(isFavorite = true)

        localDrawingRepository.insertDrawing(newFav.toEntity())
        return newFav
    }
}
