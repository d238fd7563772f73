/*
 * Room access to unlock_table: a suspending insert of one unlock and a load of every stored row.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.dordarel.wedraw.data.model.entity.UnlockEntity

@Dao
interface UnlockDao {
    @Insert
    suspend fun insertUnlock(unlockEntity: UnlockEntity)

    @Query("SELECT * FROM unlock_table")
    suspend fun loadUnlocks(): List<UnlockEntity>
}
