package com.dordarel.wedraw.ui.explore.adapter.item

import com.dordarel.wedraw.domain.model.Drawing
import items.ListItem

/** A drawing card: locked when it is premium, not unlocked and the user isn't subscribed. */
sealed class DrawingAdapterItem : ListItem {
    abstract val drawing: Drawing

    override fun id(): Any = drawing.id

    data class DrawingItem(override val drawing: Drawing, val isLocked: Boolean, val isSubscribed: Boolean) : DrawingAdapterItem()

    data class RelatedItem(override val drawing: Drawing, val isLocked: Boolean, val isSubscribed: Boolean) : DrawingAdapterItem()
}
