package com.dordarel.wedraw.data.model.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One unlock by a rewarded ad; rows built without an id get a new key.
 */
@Keep
@Entity(tableName = "unlock_table")
data class UnlockEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val unlockDate: Long
)
