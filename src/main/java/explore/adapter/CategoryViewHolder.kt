/*
 * Holds the section binding that ExploreAdapter uses for category rows.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.ExploreSectionBinding

class CategoryViewHolder(val binding: ExploreSectionBinding) : RecyclerView.ViewHolder(binding.root)
