package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.DrawingFiles
import coil.load
import com.dordarel.wedraw.domain.model.Drawing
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

  /** Its name and picture: the last step from the files once downloaded, else the hosted thumbnail. */
  fun setRelatedDrawing(drawing: Drawing, resourceManager: DrawingFiles) {
    binding.drawingNameTv.text = drawing.getName()
    if (drawing.isDownloaded) binding.drawingIv.load(resourceManager.getStepFile(drawing.steps, drawing.drawing_path))
    else binding.drawingIv.load(DrawingFiles.thumbnailUrl(drawing.id.toString()))
  }

  /** The lock shows on a premium drawing that this user can't open yet. */
  fun setOverlay(drawing: Drawing, isLocked: Boolean, isSubscribed: Boolean) {
    binding.lockIv.visibility = if (isLocked && drawing.premium && !isSubscribed) View.VISIBLE else View.GONE
  }
}
