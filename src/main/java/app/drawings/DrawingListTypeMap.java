/*
 * Builds a lookup table from DrawingListType ordinals to the numbers 1 to 4, once, when the class
 * is first initialized.
 */
package app.drawings;

import com.dordarel.wedraw.ui.model.DrawingListType;

public abstract class DrawingListTypeMap {
    // Switch table: maps each list type's ordinal to its case number.
    public static final int[] $SwitchMap$com$dordarel$wedraw$ui$model$DrawingListType;

    static {
        // Sized from values(), so any constant not assigned below keeps 0, which differs from all
        // assigned numbers.
        int[] map = new int[DrawingListType.values().length];
        // Indexing by ordinal keeps the table correct even if the enum constants are reordered.
        map[DrawingListType.LATEST.ordinal()] = 1;
        map[DrawingListType.POPULAR.ordinal()] = 2;
        map[DrawingListType.SUBCATEGORY.ordinal()] = 3;
        map[DrawingListType.FAVORITE.ordinal()] = 4;
        $SwitchMap$com$dordarel$wedraw$ui$model$DrawingListType = map;
    }
}
