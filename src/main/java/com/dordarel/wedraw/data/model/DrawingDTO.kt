/*
 * Holds one drawing record: nullable category and subcategory ids, its path, step count, premium
 * and publish flags, creation time as text, four localized names and weekly, monthly and all-time
 * popularity counts.
 */
package com.dordarel.wedraw.data.model

import androidx.annotation.Keep

@Keep
data class DrawingDTO(
    val id: Int,
    val category_id: Int?,
    val subcategory_id: Int?,
    val drawing_path: String,
    val steps: Int,
    val premium: Boolean,
    val published: Boolean,
    val created_at: String,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String,
    val weekly_popularity: Int,
    val monthly_popularity: Int,
    val alltime_popularity: Int,
)
