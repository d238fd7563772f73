/*
 * Orders several kinds of items according to a type code fixed at construction. Views go by
 * elevation or top edge, drawings by ID or weekly popularity with the largest first, and
 * categories and subcategories by their order field ascending. Comparable values use their natural
 * order, and strings are compared from their fifth character on. Each branch casts both arguments,
 * so callers must pass items that match the type.
 */
package app.sorting

import android.view.View
import androidx.core.view.ViewCompat
import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory

class ItemComparator(
    val type: Int
) : Comparator<Any> {

    /**
     * Type 0 orders by elevation z from highest to lowest. Any other type orders by top edge, smallest
     * first.
     */
    fun compareViews(view: View, other: View): Int {
        when (type) {
            0 -> {
                // Higher z comes first.
                val z = ViewCompat.getZ(view)
                val otherZ = ViewCompat.getZ(other)
                // A higher view returns -1 so that sorting puts it first; for example z 8 against
                // z 2 gives -1.
                return if (z > otherZ) -1 else if (z < otherZ) 1 else 0
            }
            else -> return view.top - other.top
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun compare(lhs: Any, rhs: Any): Int {
        // Types 1 and 2, and any type above 15, have no branch and throw IllegalArgumentException.
        return when (type) {
            0 -> compareViews(lhs as View, rhs as View)
            // Swapping rhs and lhs makes the Drawing orders descending: ids 7 and 3 are compared
            // as 3 against 7, which gives a negative result, so 7 sorts first.
            3 -> compareValues((rhs as Drawing).id, (lhs as Drawing).id)
            4 -> compareValues((rhs as Drawing).id, (lhs as Drawing).id)
            5 -> compareValues((rhs as Drawing).weekly_popularity, (lhs as Drawing).weekly_popularity)
            6 -> compareValues((rhs as Drawing).weekly_popularity, (lhs as Drawing).weekly_popularity)
            7 -> compareValues((rhs as Drawing).id, (lhs as Drawing).id)
            8 -> compareValues((rhs as Drawing).weekly_popularity, (lhs as Drawing).weekly_popularity)
            9 -> compareValues((lhs as Category).c_order, (rhs as Category).c_order)
            10 -> compareValues((lhs as Subcategory).s_order, (rhs as Subcategory).s_order)
            11 -> compareValues((lhs as Category).c_order, (rhs as Category).c_order)
            12 -> compareValues((rhs as Drawing).id, (lhs as Drawing).id)
            13 -> compareViews(lhs as View, rhs as View)
            14 -> (lhs as Comparable<Any>).compareTo(rhs)
            15 -> {
                // Compares the strings from the fifth character on, then by length.
                val a = lhs as String
                val b = rhs as String
                val min = minOf(a.length, b.length)
                // If the shorter string has four or fewer characters the loop never runs, so
                // "abcX" and "abcY" compare equal. "page2" against "book1" differs at index 4 and
                // gives 1.
                for (index in 4 until min) {
                    val charA = a[index]
                    val charB = b[index]
                    if (charA != charB) {
                        return if (charA > charB) 1 else -1
                    }
                }
                when {
                    a.length == b.length -> 0
                    a.length > b.length -> 1
                    else -> -1
                }
            }
            else -> throw IllegalArgumentException("no comparator of type $type")
        }
    }
}
