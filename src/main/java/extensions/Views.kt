package extensions

import android.view.View

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)
