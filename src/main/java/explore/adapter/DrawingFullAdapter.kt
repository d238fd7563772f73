/*
 * Shows drawings as cards in a RecyclerView, loading each image with Coil and marking lock,
 * favourite and download state. submitDrawings cancels any earlier run and then launches
 * SubmitDrawingItemsJob on a background scope. That job builds DrawingItems there and calls this
 * adapter's submitList back on Main. Binding reads only the DrawingItem at its position, and taps
 * go to clickListener.
 */
package explore.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.dordarel.wedraw.R
import com.dordarel.wedraw.domain.model.Drawing
import adapter.ItemDiffCallback
import app.download.DrawingFiles
import app.ui.SubscriptionStatus
import databinding.DrawingFullItemBinding
import explore.adapter.item.DrawingItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.setOnClick

class DrawingFullAdapter(
    private val resourceManager: DrawingFiles
) : ListAdapter<DrawingItem, RecyclerView.ViewHolder>(ItemDiffCallback(3)) {

    /**
     * Read once per bind, so a listener that is set or cleared later reaches existing rows only
     * after they rebind.
     */
    var clickListener: RelatedItemClickListener? = null


    /**
     * Background scope where submitDrawings maps drawings into items before switching to Main.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** The list being mapped; a newer one replaces it, so an older list is never submitted last. */
    private var submitJob: Job? = null

    /**
     * Every row is a DrawingFullViewHolder, so the type check in onBindViewHolder always passes
     * for holders made here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DrawingFullViewHolder(
        DrawingFullItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.drawing_full_item, parent, false)
        )
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DrawingFullViewHolder) {
            val item = getItem(position)
            val listener = clickListener

            // first is the row's DrawingItem and second is the card view whose binding holds the
            // image and icons.
            with(item to holder.binding.drawingfullCard) {
                with(first.drawing) {
                    second.binding.premiumIcon.setImageResource(
                        if (isFavorite) R.drawable.fav_selected else R.drawable.fav
                    )

                    second.binding.drawingIv.apply {
                        val path = drawing_path
                        // Downloaded drawings load the local step file from DrawingFiles; all
                        // others load a thumbnail URL built from drawing_path.
                        val imageData = if (isDownloaded) {
                            resourceManager.getStepFile(steps, path)
                        } else {
                            DrawingFiles.thumbnailUrl(path)
                        }
                        context.imageLoader.enqueue(
                            ImageRequest.Builder(context)
                                .data(imageData)
                                .target(this)
                                .build()
                        )
                    }



                    with(item.drawing) {
                        with(second.binding.downloadedIcon) {
                            // Both must hold, so a downloaded drawing in a row where the user
                            // isn't subscribed keeps the icon hidden.
                            visibility = if (isDownloaded && item.subscribed) View.VISIBLE else View.GONE
                        }

                        // The premium icon doubles as the favourite marker when the drawing isn't locked
                        with(second.binding.premiumIcon) {
                            // Lock wins over favourite: a row that is both locked and favourite
                            // shows the lock icon, and a row that is neither hides the icon.
                            visibility = if (item.locked || isFavorite) View.VISIBLE else View.GONE
                            setImageResource(
                                if (item.locked) R.drawable.ic_locked_feature
                                else if (isFavorite) R.drawable.fav_selected
                                else R.drawable.fav
                            )
                        }
                    }

                    second.setOnClick {
                        // bindingAdapterPosition is read at tap time, so the reported index
                        // follows later moves instead of the position at bind time.
                        listener?.onRelatedItemClick(item.drawing, holder.bindingAdapterPosition)
                    }
                }
            }
        }
    }

    fun submitDrawings(
        drawings: List<Drawing>,
        subscriptionStatus: SubscriptionStatus?,
        onDone: () -> Unit
    ) {
        // Cancelling first keeps an older, slower mapping from submitting its list after this one.
        submitJob?.cancel()
        submitJob = scope.launch {
            SubmitDrawingItemsJob(
                drawings = drawings,
                subscriptionStatus = subscriptionStatus,
                adapter = this@DrawingFullAdapter,
                onDone = onDone
            )()
        }
    }
}
