package app.ui

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(
    private val typeface: Typeface,
) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // Keeps the paint's current style; a paint with no typeface falls back to Typeface.NORMAL.
        val style = textPaint.typeface?.style ?: Typeface.NORMAL
        textPaint.typeface = Typeface.create(typeface, style)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        val style = textPaint.typeface?.style ?: Typeface.NORMAL
        textPaint.typeface = Typeface.create(typeface, style)
    }
}
