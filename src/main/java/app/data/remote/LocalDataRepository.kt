/*
 * Puts local drawings and unlocks behind one singleton over two DAOs. Reads either map rows to
 * domain models or return the stored entities. Writes pass entities straight to the DAOs.
 */
package app.data.remote

import app.data.dao.DrawingDao
import app.data.dao.UnlockDao
import com.dordarel.wedraw.data.model.entity.DrawingEntity
import com.dordarel.wedraw.data.model.entity.UnlockEntity
import com.dordarel.wedraw.domain.model.Unlock
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton
import mapping.toDrawing

@Singleton
class LocalDataRepository @Inject constructor(
    private val drawingDao: DrawingDao,
    private val unlocksDao: UnlockDao
) {
    /**
     * Each DAO row becomes one drawing through toDrawing, keeping the DAO's order.
     */
    suspend fun getDrawings() = drawingDao.loadDrawings().map {
        it.toDrawing()
    }

    /**
     * Each unlockDate is read as a count of days since the epoch, and the unlocks keep the DAO's
     * order.
     */
    suspend fun getUnlocks(): List<Unlock> = unlocksDao
        .loadUnlocks()
        .map { Unlock(LocalDate.ofEpochDay(it.unlockDate)) }

    // The stored rows themselves, for the use cases that update them.
    suspend fun insertDrawing(drawing: DrawingEntity) = drawingDao.insertDrawing(drawing)

    suspend fun updateDrawing(drawing: DrawingEntity) = drawingDao.updateDrawing(drawing)

    suspend fun getDrawing(id: Int): DrawingEntity? = drawingDao.getDrawing(id)

    /**
     * Runs the same query as getDrawings but skips the mapping, so callers get entities they can
     * update.
     */
    suspend fun getAllDrawings(): List<DrawingEntity> = drawingDao.loadDrawings()

    suspend fun insertUnlock(unlock: UnlockEntity) = unlocksDao.insertUnlock(unlock)
}
