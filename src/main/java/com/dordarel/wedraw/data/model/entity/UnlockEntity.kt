package com.dordarel.wedraw.data.model.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id defaults to 0 without autoGenerate, so rows built without an id share one key.
 */
@Keep
@Entity
data class UnlockEntity(
    @PrimaryKey val id: Int = 0,
    val unlockDate: Long
)
