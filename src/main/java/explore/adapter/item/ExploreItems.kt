package explore.adapter.item

import com.dordarel.wedraw.domain.model.Category
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Subcategory
import items.ListItem

/** A section of a category explore screen: a category's or a subcategory's drawings. */
sealed class ExploreItem : ListItem

data class CategoryItem(val category: Category, val drawings: List<Drawing>) : ExploreItem() {
    override fun id(): Any = "c" + category.id
}

data class SubcategoryItem(val subcategory: Subcategory, val drawings: List<Drawing>) : ExploreItem() {
    override fun id(): Any = "s" + subcategory.id
}

/** A category card of the explore home. */
data class CategoryWrapperItem(val category: Category) : ListItem {
    override fun id(): Any = category.id
}

data class DrawingItem(val drawing: Drawing, val locked: Boolean = false, val subscribed: Boolean = false) : ListItem {
    override fun id(): Any = drawing.id
}

data class RelatedDrawingItem(val drawing: Drawing) : ListItem {
    override fun id(): Any = drawing.id
}
