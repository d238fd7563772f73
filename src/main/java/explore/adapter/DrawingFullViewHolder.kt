package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.BottomSheetBinding

/**
 * Exposes the binding so bind code can reach the row's views.
 */
class DrawingFullViewHolder(val binding: BottomSheetBinding) :
    RecyclerView.ViewHolder(binding.root)
