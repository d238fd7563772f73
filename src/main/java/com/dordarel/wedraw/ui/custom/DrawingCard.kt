package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.DrawingItemExploreBinding

class DrawingCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  private val binding = DrawingItemExploreBinding
    .inflate(LayoutInflater.from(context), this, true)
}
