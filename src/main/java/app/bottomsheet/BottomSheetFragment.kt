/*
 * Shows a list of InfoItem rows in a bottom sheet. newInstance stores the click listener, items
 * and dismiss callback as fields before any view exists. onViewCreated builds an InfoItemAdapter
 * from that listener and submits the stored items, and replaceItems swaps rows later. Dismissal
 * runs the stored callback. The listener must be set before the view is created, as newInstance
 * does, or the !! in onViewCreated throws.
 */
package app.bottomsheet

import adapter.InfoItemAdapter
import adapter.OnItemClickListener
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import base.BaseBottomSheetFragment
import com.dordarel.wedraw.databinding.BottomSheetBinding

class BottomSheetFragment : BaseBottomSheetFragment() {

    lateinit var binding: BottomSheetBinding

    var listener: OnItemClickListener? = null
    var onDismissCallback: (() -> Unit)? = null

    var items: List<InfoItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheetView = binding.bottomSheetView
        bottomSheetView.listener = listener

        // Attach a fresh adapter to the sheet's list and fill it with the items
        val adapter: InfoItemAdapter = InfoItemAdapter(listener!!, false)
        // The adapter is kept on the sheet view and also attached to its RecyclerView, so later
        // submitList calls through bottomSheetView.adapter update the visible list.
        bottomSheetView.adapter = adapter
        (bottomSheetView.binding.recyclerView as RecyclerView).adapter = adapter
        bottomSheetView.adapter?.submitList(items)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    /** The rows shown change with the drawing's state while the sheet is open. */
    fun replaceItems(items: List<InfoItem>) {
        this.items = items
        // Before the view exists, the binding is not yet initialized, so this only stores the
        // items and onViewCreated submits them.
        if (view != null) binding.bottomSheetView.adapter?.submitList(items)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        fun newInstance(listener: OnItemClickListener, items: List<InfoItem>, onDismiss: () -> Any) =
            BottomSheetFragment().also {
                it.listener = listener
                it.items = items
                // The result of onDismiss is discarded, which fits the Unit callback type.
                it.onDismissCallback = { onDismiss() }
            }
    }
}
