/*
 * Row holder wrapping a BottomSheetBinding, whose root becomes the row view.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.databinding.BottomSheetBinding

class ItemViewHolder(val binding: BottomSheetBinding):
    RecyclerView.ViewHolder(binding.root)
