/*
 * Holds one subcategory: optional parent category id, sort order, publish flag, optional color and
 * four localized names.
 */
package com.dordarel.wedraw.data.model

import androidx.annotation.Keep

@Keep
data class SubcategoryDTO(
    val id: Int,
    val category_id: Int?,
    val s_order: Int,
    val published: Boolean,
    val color: String?,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String
)
