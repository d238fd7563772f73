/*
 * Wraps a typeface sink so font-load results reach it only while the cancelled flag is false. A
 * failed load hands the sink the fallback typeface given at construction instead of nothing.
 */
package app.fonts;

import android.graphics.Typeface;

import androidx.appcompat.view.menu.u_2;

import app.callbacks.CoroutineUtils;

public final class CancelableFontCallback extends CoroutineUtils {
    public final Typeface fallbackTypeface;
    public final TypefaceApplier callback;
    /**
     * When true, both the success and the failure results are dropped; nothing in this class sets
     * or resets it.
     */
    public boolean cancelled;

    public CancelableFontCallback(u_2 callback, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            callback.apply(fallbackTypeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontWasSync) {
        if (!cancelled) {
            callback.apply(typeface);
        }
    }
}
