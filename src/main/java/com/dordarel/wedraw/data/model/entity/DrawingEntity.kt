package com.dordarel.wedraw.data.model.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "drawing_table")
data class DrawingEntity(
    @PrimaryKey var id : Int,
    val category_id: Int?,
    val subcategory_id: Int?,
    val drawing_path: String,
    val steps: Int,
    val premium: Boolean,
    val unlocked : Boolean,
    val isFavorite: Boolean,
    val isDownloaded: Boolean,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String,
    val votedFav: Boolean,
    val votedFin: Boolean,
    val weekly_popularity: Int,
    val monthly_popularity: Int,
    val alltime_popularity: Int,
)
