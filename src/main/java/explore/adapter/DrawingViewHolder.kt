/*
 * Holds the DrawingItemBinding that DrawingAdapter fills for view type 0.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.databinding.DrawingItemBinding

class DrawingViewHolder(val binding: DrawingItemBinding) :
    RecyclerView.ViewHolder(binding.root)
