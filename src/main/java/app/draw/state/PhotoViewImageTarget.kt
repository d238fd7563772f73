/*
 * Receives the result of a drawable load and shows it in the preview image view. On success the
 * resource, which must be a BitmapDrawable, is set on the view, the parent activity's stored
 * matrix is applied through the view's attacher and the view is made visible; both kind values do
 * this. Success clears finishPending on parentActivity and failure clears it on activity, while a
 * load start changes nothing.
 */
package app.draw.state

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import app.databinding.ActivityDrawingPreviewBinding
import app.ui.target.DrawableTarget

class PhotoViewImageTarget(
    private val activity: DrawActivity,
    private val binding: ActivityDrawingPreviewBinding,
    private val parentActivity: DrawActivity,
    private val kind: Int
) : DrawableTarget {

    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable?) {
        when (kind) {
            0 -> {
                val bitmapDrawable: BitmapDrawable = resource as BitmapDrawable
                binding.previewIv.setImageDrawable(bitmapDrawable)
                binding.previewIv.apply {
                    // parentActivity.matrix is reapplied after the new drawable is set, so
                    // the image keeps that display transform.
                    attacher.setDisplayMatrix(parentActivity.matrix)
                    visibility = View.VISIBLE
                }
                // The flag is cleared only after the image, its matrix and its visibility are in
                // place.
                parentActivity.finishPending = false
            }

            else -> {
                val bitmapDrawable: BitmapDrawable = resource as BitmapDrawable
                binding.previewIv.setImageDrawable(bitmapDrawable)
                binding.previewIv.apply {
                    attacher.setDisplayMatrix(parentActivity.matrix)
                    visibility = View.VISIBLE
                }
                parentActivity.finishPending = false
            }
        }

    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.finishPending = false
    }
}
