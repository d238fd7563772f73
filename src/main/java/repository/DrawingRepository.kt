package repository

import com.dordarel.wedraw.domain.model.Drawing
import result.ApiResult

/** The catalog's drawings, with the local flags (favourite, unlocked, downloaded) of each. */
interface DrawingRepository {

    suspend fun getDrawings(): ApiResult<List<Drawing>>

    suspend fun getDrawingById(drawingId: Int): ApiResult<Drawing>
}
