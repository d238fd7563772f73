package app.draw.state

import android.graphics.drawable.Drawable
import app.databinding.ActivityDrawingPreviewBinding
import app.ui.target.DrawableTarget

class PreviewImageTarget(private val binding: ActivityDrawingPreviewBinding) : DrawableTarget {

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable?) {
        // Any drawable, or none, is shown as it is; load start and failure leave the view untouched.
        binding.previewIv.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
