/*
 * Extends the drawable-load callbacks with access to the target ImageView.
 */
package app.ui.target

import android.view.View
import android.widget.ImageView

interface ImageViewTarget<T : View>: DrawableTarget {
    fun getImageView(): ImageView
}
