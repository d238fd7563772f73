package app.drawing.sync

import androidx.work.impl.utils.f_2
import com.dordarel.wedraw.domain.model.Drawing

class LoadDrawingByIdLambda(
    private val repository: f_2,
    private val drawingId: Int,
) {
    suspend operator fun invoke(): Drawing? {
        // Throws ClassCastException if s is not a LocalDrawingSource.
        val the = repository.s as LocalDrawingSource
        // Null when no entity comes back for drawingId.
        return the.deleteDrawing(drawingId)?.toDrawing()
    }
}
