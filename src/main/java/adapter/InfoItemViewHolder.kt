package adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.BottomSheetBinding2

/**
 * Keeps the binding so binding a row needs no fresh view lookups.
 */
class InfoItemViewHolder(val binding: BottomSheetBinding2) :
    RecyclerView.ViewHolder(binding.root) {

}
