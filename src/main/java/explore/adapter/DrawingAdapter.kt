/*
 * Shows drawings as cards in a RecyclerView, using one of two row layouts chosen by the item's
 * subtype. submitItems builds plain drawing rows and submitItemsWithCallback builds related rows.
 * Both map the raw list on a background coroutine, working out the lock and subscription flags,
 * then submit it on the main thread, where ListAdapter diffs it with ItemDiffCallback.
 * getItemViewType, onCreateViewHolder and onBindViewHolder then agree on the type numbers 0 and 1.
 * Both submit methods share submitJob, so a newer call of either one cancels a pending list from
 * the other.
 */
package explore.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemDiffCallback
import app.download.DrawingFiles
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.databinding.DrawingItemBinding
import com.dordarel.wedraw.databinding.RelatedItemBinding
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.ui.explore.adapter.item.DrawingAdapterItem
import extensions.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DrawingAdapter(private val resourceManager: DrawingFiles) :
    ListAdapter<DrawingAdapterItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * Background scope where drawings are mapped into rows; only the result goes back to the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** The list being built; a newer one replaces it, so an older list is never submitted last. */
    private var submitJob: Job? = null

    var listener: DrawingClickListener? = null

    /**
     * The when has no else, so a new subtype of DrawingAdapterItem fails to compile until it gets
     * a number here and a branch in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DrawingAdapterItem.DrawingItem -> 0
            is DrawingAdapterItem.RelatedItem -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DrawingViewHolder -> {
                // The cast holds because a DrawingViewHolder is created only for type 0, and only
                // DrawingItem maps to 0.
                val item = getItem(position) as DrawingAdapterItem.DrawingItem
                val drawing = item.drawing
                // The listener is captured at bind time. A listener set later reaches only rows
                // bound after that. The position is read at the tap.
                val clickListener = listener
                holder.apply {
                    binding.drawingCard.apply {
                        setDrawing(drawing, resourceManager)

                        setOverlay(drawing, item.isLocked, item.isSubscribed)

                        onClick {
                            // bindingAdapterPosition is read at the tap, so rows moved since
                            // binding report their current place; during removal it can be
                            // RecyclerView.NO_POSITION (-1).
                            clickListener?.onDrawingClick(drawing, holder.bindingAdapterPosition)
                        }
                    }
                }
            }

            is RelatedDrawingViewHolder -> {
                val item = getItem(position) as DrawingAdapterItem.RelatedItem
                val drawing = item.drawing
                val clickListener = listener
                holder.apply {
                    binding.drawingCard.apply {
                        setRelatedDrawing(drawing, resourceManager)

                        setOverlay(drawing, item.isLocked, item.isSubscribed)

                        onClick {
                            clickListener?.onDrawingClick(drawing, holder.bindingAdapterPosition)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                DrawingViewHolder(
                    DrawingItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            1 -> {
                RelatedDrawingViewHolder(RelatedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }

            else ->
                throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Example: with status null, a premium drawing that is not unlocked gets isLocked true and
     * isSubscribed false. With SUBSCRIBED it gets isLocked false and isSubscribed true.
     */
    fun submitItems(list: List<Drawing>, subscriptionStatus: SubscriptionStatus?) {
        submitJob?.cancel()
        submitJob = scope.launch {
            // Only the first 20 drawings are shown.
            val listItems = list.take(20).map { drawing ->
                DrawingAdapterItem.DrawingItem(
                    drawing,
                    isLocked = subscriptionStatus != SubscriptionStatus.SUBSCRIBED && drawing.premium && !drawing.unlocked,
                    isSubscribed = subscriptionStatus == SubscriptionStatus.SUBSCRIBED,
                )
            }

            // ListAdapter's submitList is called on the main thread, so the mapped list is handed
            // back here.
            withContext(Dispatchers.Main) {
                submitList(listItems)
            }
        }
    }

    /**
     * Same flags as submitItems, but it builds RelatedItem rows (view type 1). If a newer submit
     * cancels this job before it reaches submitList, the callback never runs.
     */
    fun submitItemsWithCallback(list: List<Drawing>, subscriptionStatus: SubscriptionStatus?, callback: () -> Unit) {
        submitJob?.cancel()
        submitJob = scope.launch {
            val listItems = list.take(20).map { drawing ->
                DrawingAdapterItem.RelatedItem(
                    drawing,
                    isLocked = subscriptionStatus != SubscriptionStatus.SUBSCRIBED && drawing.premium && !drawing.unlocked,
                    isSubscribed = subscriptionStatus == SubscriptionStatus.SUBSCRIBED,
                )
            }

            withContext(Dispatchers.Main) {
                // The callback runs once the new list is committed.
                submitList(listItems) { callback.invoke() }
            }
        }
    }
}
