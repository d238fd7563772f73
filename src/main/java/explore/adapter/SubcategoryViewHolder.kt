/*
 * Holds the section binding that ExploreAdapter uses for subcategory rows.
 */
package explore.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.ExploreSectionBinding

class SubcategoryViewHolder(val binding: ExploreSectionBinding) : RecyclerView.ViewHolder(binding.root)
