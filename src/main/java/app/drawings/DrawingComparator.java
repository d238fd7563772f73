/*
 * Orders Drawing objects by a key chosen from a sort type and a mode. Mode 0 picks weekly, monthly
 * or all-time popularity by the sort type's ordinal. Any other mode uses weekly popularity for
 * ordinal 1 and the id for every other ordinal. In each mode, b's key is passed to compareValues
 * before a's.
 */
package app.drawings;

import com.dordarel.wedraw.domain.model.Drawing;

import app.filter.DrawingSortOrder;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.comparisons.ComparisonsKt;

public final class DrawingComparator implements Comparator {
    public final int mode;
    public final DrawingSortOrder sortType;

    public DrawingComparator(DrawingSortOrder sortType, int mode) {
        this.mode = mode;
        this.sortType = sortType;
    }

    // Both modes order by descending value.
    @Override
    public final int compare(Object a, Object b) {
        // Each branch casts its arguments, so a non-Drawing argument throws ClassCastException.
        switch (mode) {
            case 0: {
                Drawing d2 = (Drawing) b;
                // Ordinals 0, 1 and 2 select weekly, monthly and all-time popularity.
                int ordinal2 = sortType.ordinal();
                int v2;
                if (ordinal2 == 0) {
                    v2 = d2.getWeekly_popularity();
                } else if (ordinal2 == 1) {
                    v2 = d2.getMonthly_popularity();
                } else if (ordinal2 == 2) {
                    v2 = d2.getAlltime_popularity();
                } else {
                    // A sort type with ordinal above 2 throws here, while b is being evaluated and
                    // before a is read.
                    throw new NoWhenBranchMatchedException();
                }
                Drawing d1 = (Drawing) a;
                int ordinal1 = sortType.ordinal();
                int v1;
                if (ordinal1 == 0) {
                    v1 = d1.getWeekly_popularity();
                } else if (ordinal1 == 1) {
                    v1 = d1.getMonthly_popularity();
                } else if (ordinal1 == 2) {
                    v1 = d1.getAlltime_popularity();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                // Example: b = 10 and a = 4 gives compareValues(10, 4) > 0, so a sorts after b and
                // the higher value comes first.
                return ComparisonsKt.compareValues(v2, v1);
            }
            default: {
                Drawing d2 = (Drawing) b;
                // Ordinal 1 maps to weekly popularity here, not monthly as in mode 0. Every other
                // ordinal falls back to the id, so this branch never throws.
                int dt2 = sortType.ordinal() == 1 ? d2.getWeekly_popularity() : d2.getId();
                Drawing d1 = (Drawing) a;
                int dt1 = sortType.ordinal() == 1 ? d1.getWeekly_popularity() : d1.getId();
                return ComparisonsKt.compareValues(dt2, dt1);
            }
        }
    }
}
