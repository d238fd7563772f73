/*
 * Holds the drawings, categories and subcategories produced by one listing as mutable lists that
 * start empty.
 */
package app.drawing.sync

import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory

data class DrawingListOutput(
    var drawings: List<Drawing> = emptyList(),
    var categories: List<Category> = emptyList(),
    var subcategories: List<Subcategory> = emptyList(),
) {
    /**
     * Begins with "Output" rather than the class name.
     */
    override fun toString(): String =
        "Output(drawings=$drawings, categories=$categories, subcategories=$subcategories)"
}
