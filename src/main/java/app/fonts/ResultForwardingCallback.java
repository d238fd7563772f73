/*
 * Turns the loader's r1_2 hooks into CoroutineUtils calls for TextAppearance.fetchFontAsync. A
 * reports failure and B reports success, and both set the appearance's fontLoaded before
 * notifying.
 */
package app.fonts;

import android.graphics.Typeface;

import com.android.billingclient.api.r1_2;

import app.callbacks.CoroutineUtils;

public final class ResultForwardingCallback extends r1_2 {
    public final TextAppearance textAppearance;
    public final CoroutineUtils callback;

    public ResultForwardingCallback(TextAppearance textAppearance, CoroutineUtils callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public final void A(int reason) {
        textAppearance.fontLoaded = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void B(Typeface typeface) {
        // The face is re-created with the requested style and cached on the appearance. Because
        // loadTypeface returns early once fontLoaded is set, later calls hand back this styled
        // face. The callback is told the load was not synchronous.
        textAppearance.typeface = Typeface.create(typeface, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        callback.onFontRetrieved(textAppearance.typeface, false);
    }
}
