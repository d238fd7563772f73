package adapter

import diff.DiffCallback
import items.ListItem

class ItemDiffCallback(val type: Int) :
    DiffCallback<ListItem>() {

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Rows with the same id() are treated as one row that may have changed.
        return oldItem.id() == newItem.id()
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Content equality rests entirely on ListItem.equals; type is never read.
        val x = oldItem == newItem
        return x
    }
}
