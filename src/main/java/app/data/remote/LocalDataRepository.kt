package app.data.remote

import app.data.dao.DrawingDao
import app.data.dao.UnlockDao
import com.dordarel.wedraw.domain.model.Unlock
import datasource.LocalDataSource
import java.time.LocalDate
import util.CoroutineUtils

class LocalDataRepository(
    private val drawingDao: DrawingDao,
    private val unlocksDao: UnlockDao
) : LocalDataSource {
    /**
     * Each DAO row becomes one drawing through CoroutineUtils.toDrawing, keeping the DAO's order.
     */
    suspend fun getDrawings() = drawingDao.loadDrawings().map {
        CoroutineUtils.toDrawing(
            it
        )
    }

    suspend fun getUnlocks(): List<Unlock> = unlocksDao
        .loadUnlocks()
        .map { Unlock(LocalDate.ofEpochDay(it.unlockDate)) }
}
