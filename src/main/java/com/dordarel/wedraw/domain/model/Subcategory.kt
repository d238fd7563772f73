/*
 * Parcelable subcategory record carrying a name in four languages, with name picking one by the
 * device locale.
 */
package com.dordarel.wedraw.domain.model

import android.os.Parcelable
import androidx.annotation.Keep
import annotations.DomainModel
import java.util.Locale
import kotlinx.parcelize.Parcelize

@Keep
@DomainModel
@Parcelize
data class Subcategory(
  val id: Int,
  val category_id: Int?,
  val s_order: Int,
  val published: Boolean,
  val color: String?,
  val name_en: String,
  val name_es: String,
  val name_fr: String,
  val name_pt: String
) : Parcelable {
  /**
   * Read fresh on each access; any language besides es, fr or pt gets name_en.
   */
  val name: String
    get() = when (Locale.getDefault().language) {
      "en" -> name_en
      "es" -> name_es
      "fr" -> name_fr
      "pt" -> name_pt
      else -> name_en
    }
}
