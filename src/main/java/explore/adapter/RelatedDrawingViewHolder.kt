/*
 * Holds the RelatedItemBinding that DrawingAdapter fills for view type 1.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.databinding.RelatedItemBinding

class RelatedDrawingViewHolder(val binding: RelatedItemBinding) :
    RecyclerView.ViewHolder(binding.root)
