/*
 * Holds attribute id arrays grouped per styled element, mixing framework android.R.attr ids with
 * bare integer ids. If an array is passed to obtainStyledAttributes, each entry's position is its
 * index in the returned TypedArray, so reordering or inserting entries shifts those indices for
 * any code that reads by position.
 */
package app.styles;

public abstract class StyleableIds {

    /**
     * Twelve framework attributes: startColor is index 0 and endY is index 11.
     */
    public static final int[] gradientColorAttrs = {
            android.R.attr.startColor,
            android.R.attr.endColor,
            android.R.attr.type,
            android.R.attr.centerX,
            android.R.attr.centerY,
            android.R.attr.gradientRadius,
            android.R.attr.tileMode,
            android.R.attr.centerColor,
            android.R.attr.startX,
            android.R.attr.startY,
            android.R.attr.endX,
            android.R.attr.endY
    };

    public static final int[] fontFamilyAttrs = {
            2130903503,
            2130903504,
            2130903505,
            2130903506,
            2130903507,
            2130903508,
            2130903509
    };

    public static final int[] fontFamilyFontAttrs = {
            android.R.attr.font,
            android.R.attr.fontWeight,
            android.R.attr.fontStyle,
            android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings,
            2130903501,
            2130903510,
            2130903511,
            2130903512,
            2130904184
    };

    public static final int[] gradientColorItemAttrs = {
            android.R.attr.color,
            android.R.attr.offset
    };

    /**
     * Three framework attributes followed by two bare ids, at indices 3 and 4.
     */
    public static final int[] colorStateListItemAttrs = {
            android.R.attr.color,
            android.R.attr.alpha,
            android.R.attr.lStar,
            2130903090,
            2130903605
    };
}
