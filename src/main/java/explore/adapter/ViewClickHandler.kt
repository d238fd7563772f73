/*
 * Routes a view tap to a listener chosen by actionType, casting the untyped target and item to
 * what that action expects. Types 0 and 1 send a CategoryItem or SubcategoryItem to
 * ExploreListener.onItemClick. Types 2 and 3 send the drawing of a DrawingItem or
 * RelatedDrawingItem, with the position, to DrawingClickListener. Type 4 goes to
 * RelatedItemClickListener, and any other value sends a CategoryWrapperItem's category to
 * CategorySelectListener.
 */
package explore.adapter

import android.view.View
import explore.adapter.item.CategoryItem
import explore.adapter.item.CategoryWrapperItem
import explore.adapter.item.DrawingItem
import explore.adapter.item.RelatedDrawingItem
import explore.adapter.item.SubcategoryItem

class ViewClickHandler(
    private val target: Any?,
    private val item: Any?,
    private val position: Int,
    private val actionType: Int
) : (View) -> Unit {

    /**
     * Lets the handler be passed wherever a (View) -> Unit is expected, such as
     * setSafeClickListener.
     */
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        // A null target skips the call and the item cast with it. A target or item of the wrong
        // type throws ClassCastException.
        when (actionType) {
            0 -> {
                (target as ExploreListener?)?.onItemClick(item as CategoryItem)
            }
            1 -> {
                (target as ExploreListener?)?.onItemClick(item as SubcategoryItem)
            }
            2 -> {
                (target as DrawingClickListener?)?.onDrawingClick(
                    (item as DrawingItem).drawing,
                    position
                )
            }
            3 -> {
                (target as DrawingClickListener?)?.onDrawingClick(
                    (item as RelatedDrawingItem).drawing,
                    position
                )
            }
            4 -> {
                (target as RelatedItemClickListener?)?.onRelatedItemClick(
                    (item as DrawingItem).drawing, position
                )
            }
            else -> {
                (target as CategorySelectListener?)?.onCategorySelected(
                    (item as CategoryWrapperItem).category
                )
            }
        }
    }
}
