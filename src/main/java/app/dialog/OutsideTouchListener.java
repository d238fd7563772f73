/*
 * Touch listener for a dialog's window that finds touches falling outside the content area,
 * shifted by the given insets, and hands a copy of each such touch to the dialog's own touch
 * handling. Touches inside the area return false, so the view processes them normally.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect inset) {
        this.dialog = dialog;
        this.insetLeft = inset.left;
        this.insetTop = inset.top;
        ViewConfiguration config = ViewConfiguration.get(dialog.getContext());
        // The window touch slop is used below to place rewritten events clearly outside the
        // window.
        this.touchSlop = config.getScaledWindowTouchSlop();
    }

    // Touches outside the inset content are forwarded to the dialog as outside touches.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        View decor = v.findViewById(android.R.id.content);
        // Example: content left 0, width 300 and insetLeft 16 give a horizontal span of 16 to 316.
        int left = decor.getLeft() + this.insetLeft;
        int right = left + decor.getWidth();
        int top = this.insetTop + decor.getTop();
        int bottom = top + decor.getHeight();
        if (!new RectF(left, top, right, bottom).contains(event.getX(), event.getY())) {
            // Only the copy is changed, so the original event passed to the view stays unaltered.
            MotionEvent event2 = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                event2.setAction(MotionEvent.ACTION_OUTSIDE);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                event2.setAction(MotionEvent.ACTION_DOWN);
                // Below API 28 the copy becomes a DOWN event one pixel past the slop above and
                // left of the origin, overriding any OUTSIDE action set just before; slop 8 gives
                // (-9, -9).
                event2.setLocation(-touchSlop - 1, -touchSlop - 1);
            }
            v.performClick();
            return this.dialog.onTouchEvent(event2);
        } else {
            return false;
        }
    }
}
