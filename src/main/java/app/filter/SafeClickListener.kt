/*
 * A click listener that ignores clicks arriving within 500 ms of the last accepted one, timed with
 * the monotonic elapsedRealtime clock.
 */
package app.filter

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime: Long = 0
    private val debounceInterval = 500 // 500ms

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeClick(v)
    }
}
