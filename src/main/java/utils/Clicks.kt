package utils

import android.view.View
import app.filter.SafeClickListener

/** A click listener that ignores taps within 500 ms of the last one. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener(onSafeClick))

/** [dp] density-independent pixels in this screen's pixels. */
fun android.content.res.Resources.dpToPx(dp: Float): Int = Math.round(dp * displayMetrics.density)
