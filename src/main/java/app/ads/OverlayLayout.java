/*
 * RelativeLayout subclass with no behavior beyond its protected constructor.
 */
package app.ads;

import android.widget.RelativeLayout;

public final class OverlayLayout extends RelativeLayout {
    protected OverlayLayout() {
        super(null);
    }
}
