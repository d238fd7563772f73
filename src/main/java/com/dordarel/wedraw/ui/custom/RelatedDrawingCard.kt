/*
 * Compound view for a related drawing that inflates its own layout and fills it through
 * showDrawing and showLock calls on its binding.
 */
package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.DrawingFiles
import com.dordarel.wedraw.domain.model.Drawing
import databinding.DrawingItemRelatedBinding

class RelatedDrawingCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  /**
   * Private, so the picture and lock can be set only through the two methods below.
   */
  private val binding = DrawingItemRelatedBinding
    .inflate(LayoutInflater.from(context), this, true)

  fun setRelatedDrawing(drawing: Drawing, resourceManager: DrawingFiles) = binding.showDrawing(drawing, resourceManager)

  fun setOverlay(drawing: Drawing, isLocked: Boolean, isSubscribed: Boolean) = binding.showLock(drawing, isLocked, isSubscribed)
}
