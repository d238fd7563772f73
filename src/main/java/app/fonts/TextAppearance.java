/*
 * Reads a text-appearance style into fields, then resolves a typeface and applies size, color,
 * shadow and letter spacing to a TextPaint. A font resource is tried synchronously first. If it is
 * not ready, the fallback face from resolveTypeface is painted at once and fetchFontAsync loads
 * the resource, with PaintUpdatingCallback repainting when it arrives. The typeface and fontLoaded
 * fields are shared state: once fontLoaded is true, loadTypeface returns the cached typeface
 * without retrying, and ResultForwardingCallback sets both when an async load finishes.
 */
package app.fonts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.android.billingclient.api.r1_2;

import app.callbacks.CoroutineUtils;
import app.navigation.NavControllerKt;
import app.resources.FontResources;
import app.styles.StyleableAttrs;

public final class TextAppearance {
    public Typeface typeface;
    /**
     * Set once any load attempt finishes, whether it succeeded or not; after that no further
     * resource load is tried.
     */
    public boolean fontLoaded = false;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public float textSize;
    public final int textStyle;
    public final int fontFamily;
    public final int fontResId;
    public final String fontFamilyName;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public ColorStateList textColor;

    public TextAppearance(Context context, int styleResId) {

        // Indices are positions in StyleableAttrs.textAppearance, and unset entries yield the
        // given defaults. For example, a missing size is 0 and a missing fontFamily is 1, which
        // resolveTypeface maps to sans serif.
        TypedArray textParams = context.obtainStyledAttributes(styleResId, StyleableAttrs.textAppearance);
        this.textSize = textParams.getDimension(0, 0.0F);
        this.textColor = r1_2.r(context, textParams, 3);
        r1_2.r(context, textParams, 4);
        r1_2.r(context, textParams, 5);
        this.textStyle = textParams.getInt(2, 0);
        this.fontFamily = textParams.getInt(1, 1);
        // Index 12 wins over 10 when present, and the chosen index supplies both the resource id
        // and the family name string.
        int fontIndex = textParams.hasValue(12) ? 12 : 10;

        this.fontResId = textParams.getResourceId(fontIndex, 0);
        this.fontFamilyName = textParams.getString(fontIndex);
        textParams.getBoolean(14, false);
        this.shadowColor = r1_2.r(context, textParams, 6);
        this.shadowDx = textParams.getFloat(7, 0.0F);
        this.shadowDy = textParams.getFloat(8, 0.0F);
        this.shadowRadius = textParams.getFloat(9, 0.0F);
        // Recycling hands the TypedArray back, so no reads from textParams may follow this call.
        textParams.recycle();

        TypedArray letterSpace = context.obtainStyledAttributes(styleResId, StyleableAttrs.letterSpacingAppearance);
        // hasValue tells an unset spacing apart from an explicit 0, so applyFontStyle only
        // overrides the paint's spacing when the style sets one.
        this.hasLetterSpacing = letterSpace.hasValue(0);
        this.letterSpacing = letterSpace.getFloat(0, 0.0F);

        letterSpace.recycle();
    }

    /**
     * Fills typeface only while it is still null. It tries the family name first, then the
     * fontFamily code, so a face that was already loaded is never replaced.
     */
    public final void resolveTypeface() {
        if (this.typeface == null && this.fontFamilyName != null) {
            this.typeface = Typeface.create(this.fontFamilyName, this.textStyle);
        }

        if (this.typeface == null) {
            switch (this.fontFamily) {
                case 1:
                    this.typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.typeface = Typeface.SERIF;
                    break;
                case 3:
                    this.typeface = Typeface.MONOSPACE;
                    break;
                default:
                    this.typeface = Typeface.DEFAULT;
            }

            // Re-applies textStyle to the base face; for example, fontFamily 2 with textStyle 1
            // (Typeface.BOLD) gives bold serif.
            this.typeface = Typeface.create(this.typeface, this.textStyle);
        }

    }

    /**
     * Loads fontResId synchronously. The result, or the resolveTypeface fallback, is cached and
     * fontLoaded is set, so every later call returns the same face.
     */
    public final Typeface loadTypeface(Context context) {
        if (fontLoaded)
            return typeface;

        // A restricted context skips the resource load and falls through to the fallback.
        if (!context.isRestricted()) {
            try {
                typeface = FontResources.getFont(context, fontResId);
                if (typeface != null) typeface = Typeface.create(typeface, textStyle);
            } catch (UnsupportedOperationException | Resources.NotFoundException ignored) {
                /* Ignored without logging. */
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            }
        }

        // This also runs after a successful load, but then it changes nothing because typeface is
        // already non-null.
        resolveTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * Delivers a typeface to callback either at once, with fontWasSync true, or later through
     * ResultForwardingCallback. When fontResId is 0 there is nothing to fetch, so the fallback
     * from resolveTypeface is reported synchronously.
     */
    public final void fetchFontAsync(Context context, CoroutineUtils callback) {
        if (this.isFontAvailable(context)) {
            // An available font makes loadTypeface set fontLoaded, so the synchronous branch below
            // is taken.
            loadTypeface(context);
        } else {
            this.resolveTypeface();
        }

        int fontResId = this.fontResId;
        if (fontResId == 0) this.fontLoaded = true;

        if (this.fontLoaded) {
            callback.onFontRetrieved(this.typeface, true);
        } else {
            try {
                r1_2 forwardingCallback = new ResultForwardingCallback(this, callback);

                ThreadLocal threadType = FontResources.threadLocal;

                // A restricted context is reported through the forwarding callback's d with code
                // -4 instead of starting a load.
                if (context.isRestricted())
                    forwardingCallback.d(-4);
                else
                    FontResources.loadFont(context, fontResId, new TypedValue(), 0, forwardingCallback, false, false);

            } catch (Resources.NotFoundException ex) {
                // A missing resource reports code 1, and any other error reports -3. Both paths
                // set fontLoaded, so no retry follows.
                this.fontLoaded = true;
                callback.onFontRetrievalFailed(1);
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
                this.fontLoaded = true;
                callback.onFontRetrievalFailed(-3);
            }
        }
    }

    /**
     * Probe only: loadFont gets a null callback, and a non-null result counts as available. The
     * method returns false when fontResId is 0 or the context is restricted.
     */
    public final boolean isFontAvailable(Context context) {
        Typeface loaded = null;
        if (this.fontResId != 0) {
            ThreadLocal threadType = FontResources.threadLocal;
            if (!context.isRestricted()) {
                TypedValue value = new TypedValue();
                loaded = FontResources.loadFont(context, this.fontResId, value, 0, (r1_2)null, false, true);
            }
        }
        return loaded != null;
    }

    /**
     * Sets the font first, then state-dependent colors taken for the paint's drawableState. An
     * unset text color falls back to -16777216, and an unset shadow color to 0.
     */
    public final void applyTextAppearance(Context context, TextPaint paint, CoroutineUtils callback) {
        this.applyFontToPaint(context, paint, callback);
        ColorStateList colors = this.textColor;
        int color;
        if (colors != null) {
            color = colors.getColorForState(paint.drawableState, colors.getDefaultColor());
        } else {
            color = -16777216;
        }
        paint.setColor(color);

        ColorStateList shadowColors = this.shadowColor;
        if (shadowColors != null) {
            color = shadowColors.getColorForState(paint.drawableState, shadowColors.getDefaultColor());
        } else {
            color = 0;
        }
        paint.setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, color);

    }

    /**
     * A font that is available now is applied directly. Otherwise the fallback face is applied at
     * once, and an async fetch repaints this same paint on arrival before notifying callback.
     */
    public final void applyFontToPaint(Context context, TextPaint paint, CoroutineUtils callback) {
        if (this.isFontAvailable(context)) {
            applyFontStyle(context, paint, loadTypeface(context));
        } else {
            this.resolveTypeface();
            this.applyFontStyle(context, paint, this.typeface);
            this.fetchFontAsync(context, new PaintUpdatingCallback(this, context, paint, callback));
        }

    }

    public final void applyFontStyle(Context context, TextPaint paint, Typeface font) {
        // A null result from the configuration lookup means the face is used as given.
        Typeface adjusted = NavControllerKt.typefaceForConfiguration(context.getResources().getConfiguration(), font);
        if (adjusted == null) {
            adjusted = font;
        }

        paint.setTypeface(adjusted);
        // Fake the styles the typeface itself does not provide.
        int missingStyle = this.textStyle & ~adjusted.getStyle();
        // Example: textStyle 3 (bold italic) with a face whose style is 1 gives missingStyle 2, so
        // italic is faked with a -0.25 skew and bold is left unfaked.
        paint.setFakeBoldText((missingStyle & 1) != 0);
        paint.setTextSkewX((missingStyle & 2) != 0 ? -0.25F : 0.0F);
        paint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            paint.setLetterSpacing(this.letterSpacing);
        }
    }
}
