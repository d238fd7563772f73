/*
 * Room data-access interface for drawing_table with suspending calls to insert, delete and update
 * a drawing, fetch one by id (null when no row matches), and load every drawing ordered by
 * ascending id.
 */
package app.data.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.dordarel.wedraw.data.model.entity.DrawingEntity

@Dao
interface DrawingDao {
    @Insert
    suspend fun insertDrawing(drawing: DrawingEntity)

    @Delete
    suspend fun deleteDrawing(drawing: DrawingEntity)

    @Query("SELECT * FROM drawing_table WHERE id = :id")
    suspend fun getDrawing(id: Int): DrawingEntity?

    @Update
    suspend fun updateDrawing(drawing: DrawingEntity)

    @Query("SELECT * FROM drawing_table ORDER BY id")
    suspend fun loadDrawings(): List<DrawingEntity>
}
