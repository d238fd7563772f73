/*
 * Compound view that inflates the explore category item into itself and fills its title, drawing
 * count and tinted background.
 */
package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordarel.wedraw.R
import databinding.CategoryItemExploreBinding

class CategoryCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  val binding = CategoryItemExploreBinding
    .inflate(LayoutInflater.from(context), this, true)

  fun setCategoryColor(color: String) {
    // Invalid color strings fall back to cyan
    val categoryColor = try {
      // Accepts #RRGGBB, #AARRGGBB or a color name such as red, so #FF0000 gives opaque red.
      Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
      Color.CYAN
    }
    binding.root.background.setTint(categoryColor)
  }

  fun setTitle(name: String) {
    binding.categoryNameTv.text = name
  }

  fun setTutsNumber(number: Int) {
    // The count fills the argument of the category_total_drawings string resource, so 12 goes into
    // that text.
    binding.categoryTutsTv.text = resources.getString(R.string.category_total_drawings, number)
  }
}
