/*
 * Chained callback used while a font loads asynchronously. On success it restyles the stored paint
 * with the new typeface through TextAppearance.applyFontStyle and then passes the result on to the
 * wrapped callback. Failures go straight through untouched.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import app.callbacks.CoroutineUtils;

public final class PaintUpdatingCallback extends CoroutineUtils {
    public final TextAppearance textAppearance;
    public final Context context;
    public final TextPaint paint;
    public final CoroutineUtils callback;

    public PaintUpdatingCallback(TextAppearance textAppearance, Context context, TextPaint paint,
                                 CoroutineUtils callback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontWasSync) {
        // The paint is updated before the wrapped callback is told, so that callback already sees
        // the paint carrying the loaded font.
        textAppearance.applyFontStyle(context, paint, typeface);
        callback.onFontRetrieved(typeface, fontWasSync);
    }
}
