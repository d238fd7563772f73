/*
 * Holds the inflated drawing card binding for DrawingFullAdapter rows.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import databinding.DrawingFullItemBinding

class DrawingFullViewHolder(val binding: DrawingFullItemBinding) :
    RecyclerView.ViewHolder(binding.root)
