/*
 * Declares the Room database over the drawing and unlock entity tables at schema version 2, with
 * no schema file exported, and exposes one DAO per table for Room to generate.
 */
package com.dordarel.wedraw.data.persistence

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dordarel.wedraw.data.model.entity.DrawingEntity
import com.dordarel.wedraw.data.model.entity.UnlockEntity
import app.data.dao.DrawingDao
import app.data.dao.UnlockDao

@Database(
    entities = [DrawingEntity::class, UnlockEntity::class],
    version = 2,
    exportSchema = false
)
abstract class AppRoomDatabase : RoomDatabase() {

    abstract fun drawingDao(): DrawingDao
    abstract fun unlockDao(): UnlockDao

    companion object {

        /**
         * Volatile, so an instance written here by one thread is seen by reads on other threads.
         */
        @Volatile
        var INSTANCE: AppRoomDatabase? = null
    }
}
