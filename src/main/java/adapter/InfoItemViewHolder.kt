/*
 * Holds the hand-built menu option binding for one row.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.MenuOptionItemBinding

class InfoItemViewHolder(val binding: MenuOptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
