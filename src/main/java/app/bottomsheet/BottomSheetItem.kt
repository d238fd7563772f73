package app.bottomsheet

import items.ListItem

/** A row of a menu list; rows equal in content are the same row. */
interface BottomSheetItem : ListItem {
    override fun id(): Any = this
}
