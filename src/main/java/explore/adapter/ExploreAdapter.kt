/*
 * Shows the explore screen as a list of sections, one per CategoryItem or SubcategoryItem, diffed
 * by ItemDiffCallback(1). Each section has a title, a more button and a nested list of drawings.
 * Taps on the more button and on drawings both reach the single ExploreListener. The nested lists
 * also receive the subscription status when filled.
 */
package explore.adapter

import adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.DrawingFiles
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.R
import binding.ExploreSectionBinding
import explore.adapter.item.CategoryItem
import explore.adapter.item.ExploreItem
import explore.adapter.item.SubcategoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import utils.setSafeClickListener

class ExploreAdapter(private val resourceManager: DrawingFiles, private val subscriptionStatus: SubscriptionStatus) :
    ListAdapter<ExploreItem, RecyclerView.ViewHolder>(ItemDiffCallback(1)) {
    /**
     * Read during each bind and copied into that section's handlers. Setting it later affects only
     * sections bound afterwards.
     */
    var listener: ExploreListener? = null

    /**
     * View type 0 marks a category section and 1 a subcategory section; onCreateViewHolder relies
     * on these values.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is CategoryItem -> 0
        is SubcategoryItem -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both types inflate the same explore_section layout. The view type only decides which
        // holder class wraps it, and that class decides how the row is bound.
        return when (viewType) {
            0 -> {
                CategoryViewHolder(
                    ExploreSectionBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.explore_section, parent, false
                        )
                    )
                )
            }
            1 -> {
                SubcategoryViewHolder(
                    ExploreSectionBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.explore_section, parent, false
                        )
                    )
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> {
                // The cast holds because this holder was created for the view type of an item at
                // this position.
                val item = getItem(position) as CategoryItem
                holder.bindTo(listener, item, position)
                holder.binding.apply {
                    // Each bind builds a fresh DrawingAdapter for the nested list. Reused rows
                    // therefore never show drawings from the section they held before.
                    recycler.adapter = DrawingAdapter(resourceManager).apply {
                        // Mode 0 marks drawings from a category section; DrawingClickAdapter
                        // forwards both modes the same way.
                        listener = DrawingClickAdapter(
                            this@ExploreAdapter.listener,
                            0
                        )
                        submitItems(item.drawings, subscriptionStatus)
                    }
                }
            }
            is SubcategoryViewHolder -> {
                val item = getItem(position) as SubcategoryItem
                holder.bindTo(listener, item, position)
                holder.binding.apply {
                    recycler.adapter = DrawingAdapter(resourceManager).apply {
                        // Mode 1 marks drawings from a subcategory section.
                        listener = DrawingClickAdapter(
                            this@ExploreAdapter.listener,
                            1
                        )
                        submitItems(item.drawings, subscriptionStatus)
                    }
                }
            }
        }
    }

    private fun CategoryViewHolder.bindTo(
        listener: ExploreListener?,
        item: CategoryItem,
        position: Int
    ) {
        binding.apply {
            title.text = item.category.getName()
            // Action type 0 makes ViewClickHandler cast the item to CategoryItem and pass it to
            // onItemClick.
            sectionMore.setSafeClickListener(ViewClickHandler(listener, item, position, 0))
        }
    }

    private fun SubcategoryViewHolder.bindTo(
        listener: ExploreListener?,
        item: SubcategoryItem,
        position: Int
    ) {
        binding.apply {
            title.text = item.subcategory.name
            // Action type 1 makes the handler expect a SubcategoryItem, matching the item passed
            // here.
            sectionMore.setSafeClickListener(ViewClickHandler(listener, item, position, 1))
        }
    }

    val scope = CoroutineScope(Dispatchers.Default)
}
