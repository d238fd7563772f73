package app.draw.state

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.databinding.ActivityDrawingPreviewBinding as DrawActivityBinding
import app.ui.target.DrawableTarget

class PreviewImageTarget(private val binding: DrawActivityBinding) : DrawableTarget {

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable?) {
        // The cast throws on null or any non-bitmap drawable, and load start and failure leave the
        // view untouched.
        binding.previewIv.setImageDrawable(resource as BitmapDrawable)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }
}
