package app.styles;

/**
 * Each array is in ascending numeric order, and the position of an entry is its index. Inserting
 * or reordering an id shifts every later index, so keep the order when adding entries. The same id
 * may appear in several arrays.
 */
public abstract class StyleableIds {

    public static final int[] viewAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    public static final int[] shapeAttrs = {
            2130903503,
            2130903504,
            2130903505,
            2130903506,
            2130903507,
            2130903508,
            2130903509
    };

    public static final int[] textAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903501,
            2130903510,
            2130903511,
            2130903512,
            2130904184
    };

    public static final int[] backgroundAttrs = {
            16843173,
            16844052
    };

    public static final int[] colorAttrs = {
            16843173,
            16843551,
            16844359,
            2130903090,
            2130903605
    };
}
