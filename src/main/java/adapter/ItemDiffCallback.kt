/*
 * DiffUtil callback: identity compares id(), contents compare equals, so any field change triggers
 * a rebind.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import items.ListItem

class ItemDiffCallback<T : ListItem>(val type: Int = 0) :
    DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.id() == newItem.id()
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }
}
