/*
 * Compound view that only inflates the full drawing layout into itself and exposes the binding, so
 * callers fill it directly.
 */
package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.DrawingItemFullBinding

class DrawingFullCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  val binding = DrawingItemFullBinding
    .inflate(LayoutInflater.from(context), this, true)
}
