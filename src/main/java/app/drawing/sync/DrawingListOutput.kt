package app.drawing.sync

import com.dordarel.wedraw.domain.model.Drawing

data class DrawingListOutput(
    var drawings: List<Drawing> = emptyList(),
    var categories: List<CategoryEntity> = emptyList(),
    var subcategories: List<SubcategoryEntity> = emptyList(),
) {
    /**
     * Prints "Output" instead of the default data class name.
     */
    override fun toString(): String =
        "Output(drawings=$drawings, categories=$categories, subcategories=$subcategories)"
}
