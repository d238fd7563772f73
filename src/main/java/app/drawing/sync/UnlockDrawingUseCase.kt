package app.drawing.sync

import com.dordarel.wedraw.data.model.entity.UnlockEntity
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Unlock

class UnlockDrawingUseCase(
    localDrawingRepository: androidx.work.impl.utils.f_2,
    localUnlockRepository: com.airbnb.lottie.network.f_2,
) {
    private val drawingRepository: LocalDrawingSource = localDrawingRepository
    private val unlockRepository: LocalUnlockSource = localUnlockRepository

    suspend fun unlockDrawing(drawing: Drawing, unlock: Unlock): Drawing? {
        // A null result means nothing is stored, so a new entity flagged unlocked is inserted.
        val drawingEntity = drawingRepository.deleteDrawing(drawing.id)
        if (drawingEntity == null) {
            val newDrawing = drawing.copy(inAppUnlocked = true)
            drawingRepository.insertDrawing(newDrawing.toEntity())
            // Both branches record exactly one unlock, stored as an epoch-day count (1970-01-02 is
            // 1).
            unlockRepository.insertUnlock(UnlockEntity(unlockDate = unlock.unlockDate.toEpochDay()))
            return newDrawing
        } else {
            val updatedDrawing = drawingEntity.copy(inAppUnlocked = true)
            // The updated entity is stored and returned, keeping its other stored fields.
            drawingRepository.updateDrawing(updatedDrawing)
            unlockRepository.insertUnlock(UnlockEntity(unlockDate = unlock.unlockDate.toEpochDay()))
            return updatedDrawing.toDrawing()
        }
    }
}
