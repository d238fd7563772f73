package app.drawing.sync

import androidx.work.impl.utils.f_2
import com.dordarel.wedraw.domain.model.Drawing
import e6.toDrawing
import j3.LocalDrawingRepository
import ta.toEntity

class DrawingFavoriteToggler(
    localDrawingRepository: f_2
) {
    private val localDrawingRepository: LocalDrawingRepository = localDrawingRepository

    /**
     * Flips the stored favorite flag when the drawing exists locally. Otherwise it inserts the
     * drawing as a favorite, so the first toggle returns isFavorite true.
     */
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
