package app.download

import com.dordarel.wedraw.domain.model.Drawing
import java.io.File

/**
 * Checks if a drawing has all its images downloaded and available offline
 * @param drawing Drawing to check
 */
class DrawingCompletenessCheck(
    private val drawing: Drawing,
    private val deps: DownloadDeps
) {
    suspend fun check(): Boolean {
        val steps = drawing.steps
        var found = 0
        var missing = 0
        val drawingDir = File(deps.context.filesDir, drawing.drawing_path)
        // Step images are numbered from 1
        (1..drawing.steps).map { checkImage(drawingDir, it) }.forEach { exists ->
            if (exists) found++ else missing++
        }
        // Both sides are equivalent, since found + missing always equals steps. With zero or
        // negative steps the range is empty and this returns true.
        return found == steps || missing == 0
    }

    private fun checkImage(drawingDir: File, index: Int): Boolean {
        // Expects the "<index>.png" naming that StepDownloader writes.
        return File(drawingDir, "$index.png").exists()
    }
}
