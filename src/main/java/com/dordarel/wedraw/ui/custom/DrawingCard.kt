package com.dordarel.wedraw.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.download.DrawingFiles
import coil.load
import com.dordarel.wedraw.domain.model.Drawing
import databinding.DrawingItemExploreBinding

class DrawingCard @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

  private val binding = DrawingItemExploreBinding
    .inflate(LayoutInflater.from(context), this, true)

  fun setDrawing(drawing: Drawing, resourceManager: DrawingFiles) = binding.showDrawing(drawing, resourceManager)

  fun setOverlay(drawing: Drawing, isLocked: Boolean, isSubscribed: Boolean) = binding.showLock(drawing, isLocked, isSubscribed)
}

/** Its name and picture: the last step from the files once downloaded, else the hosted thumbnail. */
internal fun DrawingItemExploreBinding.showDrawing(drawing: Drawing, resourceManager: DrawingFiles) {
  drawingNameTv.text = drawing.getName()
  if (drawing.isDownloaded) drawingIv.load(resourceManager.getStepFile(drawing.steps, drawing.drawing_path))
  else drawingIv.load(DrawingFiles.thumbnailUrl(drawing.id.toString()))
}

/** The lock shows on a premium drawing that this user can't open yet. */
internal fun DrawingItemExploreBinding.showLock(drawing: Drawing, isLocked: Boolean, isSubscribed: Boolean) {
  lockIv.visibility = if (isLocked && drawing.premium && !isSubscribed) View.VISIBLE else View.GONE
}
