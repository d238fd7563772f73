/*
 * Shows category cards in a list. Each CategoryWrapperItem gets one CategoryCardViewHolder, diffed
 * by ItemDiffCallback(4). On bind, the card shows the category's name, color, thumbnail and
 * tutorial count. A tap goes through ViewClickHandler to CategorySelectListener.
 */
package explore.adapter

import adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.download.DrawingFiles
import app.network.ApiHosts
import coil.load
import databinding.CategoryItemBinding
import explore.adapter.item.CategoryWrapperItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import utils.setSafeClickListener

/**
 * Adapter over the category cards of the explore home.
 */
class CategoryAdapter(private val resourceManager: DrawingFiles) :
    ListAdapter<CategoryWrapperItem, RecyclerView.ViewHolder>(ItemDiffCallback(4)) {
    /**
     * Read at bind time. A card bound while this is null keeps a handler with a null target, so
     * its taps do nothing until it is bound again.
     */
    var listener: CategorySelectListener? = null
    val scope = CoroutineScope(Dispatchers.Default)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? CategoryCardViewHolder)?.apply {
            val item = getItem(position)
            bindTo(listener, item, position)
        }
    }

    private fun CategoryCardViewHolder.bindTo(
        listener: CategorySelectListener?,
        item: CategoryWrapperItem,
        position: Int
    ) {
        val categoryCard = binding.categoryCard
        categoryCard.setTitle(item.category.getName())
        categoryCard.setCategoryColor(item.category.color)
        val url = ApiHosts.url("https://api2.drawing-service.example/categories//" + item.category.thumbnail)
        // Coil loads the image straight into the card's image view. When the holder is reused, the
        // next load on the same view replaces this one.
        categoryCard.binding.categoryIv.load(url)
        categoryCard.setTutsNumber(item.category.n_tuts)
        // Action type 5 has no explicit branch in ViewClickHandler. It falls to the else branch,
        // which passes item.category to onCategorySelected.
        categoryCard.setSafeClickListener(ViewClickHandler(listener, item, position, 5))
    }
}

/**
 * Exposes the binding so bindTo can reach the category card directly.
 */
class CategoryCardViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
