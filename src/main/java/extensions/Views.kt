package extensions

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/** What this view shows, drawn into a bitmap that [onCaptured] receives. */
fun View.captureBitmap(activity: android.app.Activity, onCaptured: (android.graphics.Bitmap) -> Unit) {
    val bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
    draw(android.graphics.Canvas(bitmap))
    onCaptured(bitmap)
}
