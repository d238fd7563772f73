/*
 * Receives drawable-load events: start, success and failure, each with a nullable drawable.
 */
package app.ui.target

import android.graphics.drawable.Drawable

interface DrawableTarget {
    fun onLoadStarted(drawable: Drawable?)

    fun onResourceReady(resource: Drawable?)

    fun onLoadFailed(errorDrawable: Drawable?)
}
