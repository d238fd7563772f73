package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.DrawingItemRelatedBinding

class RelatedDrawingCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  /**
   * Inflated into this card at construction; the binding is kept for access to the child views.
   */
  private val binding = DrawingItemRelatedBinding
    .inflate(LayoutInflater.from(context), this, true)
}
