/*
 * Marks a drawing as unlocked and records one unlock entry dated by its epoch day.
 */
package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.data.model.entity.UnlockEntity
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Unlock
import javax.inject.Inject
import mapping.toDrawing
import mapping.toEntity

class UnlockDrawingUseCase @Inject constructor(
    private val drawingRepository: LocalDataRepository,
    private val unlockRepository: LocalDataRepository,
) {

    /**
     * Writes the drawing before recording the unlock, so if the drawing write throws, no unlock is
     * recorded.
     */
    suspend fun unlockDrawing(drawing: Drawing, unlock: Unlock): Drawing? {
        val drawingEntity = drawingRepository.getDrawing(drawing.id)
        // With no stored row, the caller's drawing is saved with unlocked set to true and returned
        // as passed in.
        if (drawingEntity == null) {
            val newDrawing = drawing.copy(unlocked = true)
            drawingRepository.insertDrawing(newDrawing.toEntity())
            // The date is stored as an epoch-day count, so 1970-01-02 becomes 1.
            unlockRepository.insertUnlock(UnlockEntity(unlockDate = unlock.unlockDate.toEpochDay()))
            return newDrawing
        } else {
            // An existing row keeps its stored fields; only the unlocked flag changes, and the
            // result is mapped from that row.
            val updatedDrawing = drawingEntity.copy(unlocked = true)
            drawingRepository.updateDrawing(updatedDrawing)
            unlockRepository.insertUnlock(UnlockEntity(unlockDate = unlock.unlockDate.toEpochDay()))
            return updatedDrawing.toDrawing()
        }
    }
}
