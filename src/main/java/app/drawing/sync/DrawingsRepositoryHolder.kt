package app.drawing.sync

import com.dordarel.wedraw.domain.model.Drawing
import drawing.repo.DrawingRepositoryImpl
import javax.inject.Inject
import repository.DrawingRepository

class DrawingsRepositoryHolder @Inject constructor(
    drawingsRepository: DrawingRepositoryImpl
) {
    /**
     * Keeps the implementation typed as DrawingRepository.
     */
    val drawingsRepository: DrawingRepository = drawingsRepository

    suspend fun getDrawing(drawingId: Int) = drawingsRepository.getDrawingById(drawingId)

    /** The other drawings of its subcategory, most popular this week first. */
    suspend fun getRelated(drawing: Drawing) = LoadRelatedDrawingsLambda(this, 0, drawing)()

    /** The other drawings of its category, most popular this week first. */
    suspend fun getContinueList(drawing: Drawing) = LoadRelatedDrawingsLambda(this, 1, drawing)()
}
