/*
 * Looks up one drawing by its id and maps it to the domain model, returning null when nothing is
 * stored.
 */
package app.drawing.sync

import app.data.remote.LocalDataRepository
import com.dordarel.wedraw.domain.model.Drawing
import mapping.toDrawing

class LoadDrawingByIdLambda(
    private val repository: LocalDataRepository,
    private val drawingId: Int,
) {
    suspend operator fun invoke(): Drawing? {
        return repository.getDrawing(drawingId)?.toDrawing()
    }
}
