/*
 * Shows InfoItem rows in a RecyclerView, each built from one menu option layout that holds an
 * InfoItemView and a separator. onCreateViewHolder handles only view type 0, looks up the child
 * views by id and throws if either is absent. onBindViewHolder copies the item's text and icons
 * onto the view, sends clicks to the listener, hides the separator under the last row unless
 * showSeparator is set, and greys out disabled download rows. List updates are diffed through the
 * shared DIFF_CALLBACK.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.InfoItem
import util.setOnClick
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.custom.bottom_sheet.InfoItemView
import databinding.MenuOptionItemBinding
import items.ListItem
import util.ViewUtils

/**
 * listener gets every row tap; showSeparator keeps the divider under the last row as well.
 */
class InfoItemAdapter(
    val listener: OnItemClickListener,
    val showSeparator: Boolean = false
) :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * One callback is shared by every instance: rows match by id() and rebind when equals
         * differs.
         */
        val DIFF_CALLBACK = ItemDiffCallback<ListItem>(0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.menu_option_item, parent, false)
                // missingId tracks the pending lookup, so the exception below names the first view
                // that was not found.
                var missingId = R.id.info_item_view
                val infoItemView = ViewUtils.findChildViewById<InfoItemView>(v, R.id.info_item_view)
                if (infoItemView != null) {
                    missingId = R.id.separator
                    val separator = ViewUtils.findChildViewById<View>(v, R.id.separator)
                    if (separator != null) {
                        // The cast assumes the inflated root is a ConstraintLayout; any other root
                        // throws ClassCastException.
                        val root = v as ConstraintLayout
                        return InfoItemViewHolder(MenuOptionItemBinding(root, infoItemView, separator, 1))
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns the id into its
                // readable resource name.
                throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(missingId))
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is InfoItemViewHolder -> {
                // Submitting a ListItem that is not an InfoItem fails here with
                // ClassCastException.
                val infoItem = getItem(position) as InfoItem
                // Example: with 3 items, position 2 is last and its separator is GONE unless
                // showSeparator is true; positions 0 and 1 always show it.
                val isLast = currentList.lastIndex == position
                val b = holder.binding
                b.separator.visibility = if(isLast && !showSeparator) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                val itemView = b.infoItemView as InfoItemView
                itemView.setTitle(infoItem.title)
                itemView.setSubtitle(infoItem.subtitle)
                itemView.setLeftIcon(infoItem.leftIcon)
                itemView.setRightIcon(infoItem.rightIcon)

                // The listener is set again on each bind, so a recycled view reports the item it
                // now shows.
                itemView.setOnClick { listener.onItemClick(infoItem) }

                // Style download items in grey if disabled
                val bind = itemView.binding
                val context = itemView.context
                // Download rows are recognised only by their title string resource; any of the
                // three download states counts.
                val isDownload = infoItem.title == R.string.title_download ||
                        infoItem.title == R.string.title_downloaded ||
                        infoItem.title == R.string.title_downloading
                // Branches are checked in order: non-download rows stay black even when disabled,
                // since only download rows consult disabled.
                when {
                    !isDownload -> {
                        bind.title.setTextColor(ContextCompat.getColor(context, R.color.black))
                        bind.subtitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                        // Clearing the filter matters because a recycled view may still carry a
                        // tint from an earlier download row.
                        bind.icon.setColorFilter(null)
                    }

                    infoItem.disabled -> {
                        bind.title.setTextColor(ContextCompat.getColor(context, R.color.gray))
                        bind.subtitle.setTextColor(ContextCompat.getColor(context, R.color.gray))
                        bind.icon.let {
                            it.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.gray
                                )
                            )
                        }
                    }

                    else -> {
                        bind.title.setTextColor(ContextCompat.getColor(context, R.color.black))
                        bind.subtitle.setTextColor(ContextCompat.getColor(context, R.color.black))
                        bind.icon.let {
                            it.setColorFilter(
                                ContextCompat.getColor(
                                    context,
                                    R.color.black
                                )
                            )
                        }
                    }
                }

                // Runs after the when, so tintDownloaded on a download row removes whichever tint
                // the branch above set, disabled or not.
                if (isDownload &&
                    infoItem.tintDownloaded
                ) {
                    bind.icon.setColorFilter(null)
                }

            }
        }
    }
}
