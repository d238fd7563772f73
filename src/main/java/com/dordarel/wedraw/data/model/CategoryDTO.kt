/*
 * Holds one category record: its sort order, publish flag, thumbnail, color and a name in each of
 * four languages.
 */
package com.dordarel.wedraw.data.model

import androidx.annotation.Keep

@Keep
data class CategoryDTO(
    val id: Int,
    val c_order: Int,
    val published: Boolean,
    val thumbnail:String,
    val color: String,
    val name_en: String,
    val name_es: String,
    val name_fr: String,
    val name_pt: String,
)
