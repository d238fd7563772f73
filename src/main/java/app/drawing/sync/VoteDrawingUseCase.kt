package app.drawing.sync

import app.data.remote.DrawingsRemoteDataSource
import com.dordarel.wedraw.domain.model.Drawing
import javax.inject.Inject

/** What a vote for a drawing counts. */
enum class DrawingAction { FAVORITE, FINISHED }

/** Sends the content server a vote for a drawing: favourited, or drawn to its last step. */
class VoteDrawingUseCase @Inject constructor(private val remote: DrawingsRemoteDataSource) {

    suspend fun execute(drawing: Drawing, action: DrawingAction) = when (action) {
        DrawingAction.FAVORITE -> remote.voteFavorite(drawing.id)
        DrawingAction.FINISHED -> remote.voteFinished(drawing.id)
    }

    suspend fun updateStatus(drawing: Drawing, action: DrawingAction) = execute(drawing, action)
}
