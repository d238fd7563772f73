/*
 * Builds the list of drawings related to a given one from the repository's full drawing list. Mode
 * picks whether matches share the subcategory or the category, and each branch sorts with its own
 * comparator setting.
 */
package app.drawing.sync

import com.dordarel.wedraw.domain.model.Drawing
import app.sorting.ItemComparator
import result.Success

class LoadRelatedDrawingsLambda(
    private val drawingsRepository: DrawingsRepositoryHolder,
    private val mode: Int,
    private val drawing: Drawing,
) {
    suspend operator fun invoke(): List<Drawing> {
        val drawings = drawingsRepository.drawingsRepository.getDrawings()

        // Stays empty unless the fetch succeeds.
        var currentDrawings = emptyList<Drawing>()

        // Any result other than Success yields an empty list.
        if (drawings is Success) {
            // Ordinal 0 relates by subcategory, 1 by category
            currentDrawings = when (mode) {
                // The drawing itself is excluded by id, so a subcategory with only this drawing
                // gives an empty list.
                0 ->
                    drawings.data.filter { it.subcategory_id == drawing.subcategory_id && it.id != drawing.id }
                        .sortedWith(ItemComparator(5))

                // Same filter as above, keyed on category_id and sorted with a different
                // comparator argument.
                1 ->
                    drawings.data.filter { it.category_id == drawing.category_id && it.id != drawing.id }
                        .sortedWith(ItemComparator(6))

                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Any mode other than 0 or 1 throws when the fetch succeeds, but not when it fails.
        return currentDrawings
    }
}
