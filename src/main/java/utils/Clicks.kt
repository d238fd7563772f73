package utils

import android.view.View
import app.filter.SafeClickListener

/** A click listener that ignores taps within 500 ms of the last one. */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) = setOnClickListener(SafeClickListener(onSafeClick))
