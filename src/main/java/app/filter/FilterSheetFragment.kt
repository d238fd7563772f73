/*
 * A bottom sheet that lets the user pick one of up to three options and writes the choice into a
 * DrawingListViewModel shared with the host activity. filterMode picks the title and, for REORDER,
 * a two-option layout. It is read only once, in onViewCreated, so it must be set before the view
 * is created. Each option's checked state mirrors the view model's selectedOption. A click stores
 * the new option and closes the sheet.
 */
package app.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseBottomSheetFragment
import com.dordarel.wedraw.R
import com.dordarel.wedraw.ui.explore.list.DrawingListViewModel
import extensions.onClick
import viewbinding.viewBinding

class FilterSheetFragment : BaseBottomSheetFragment() {
    /**
     * Scoped to the activity, so the selection written here outlives this sheet.
     */
    private val viewModel by activityViewModels<DrawingListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Built from the inflated root through FilterBindingFactory.bind, so the layout must contain
     * every view that bind requires.
     */
    private val binding by viewBinding(FilterBindingFactory::bind)
    /**
     * A plain field that is not kept in arguments, so a fragment recreated by the system starts
     * again as FILTER.
     */
    var filterMode: DrawingListMode = DrawingListMode.FILTER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initTitle()
        initOptions()
    }

    private fun initTitle() {
        binding.headerTitle.text =
            when (filterMode) {
                DrawingListMode.FILTER -> getString(R.string.filter_by)
                DrawingListMode.REORDER -> getString(R.string.order_by)
            }
    }

    private fun initOptions() {
        // REORDER shows only two relabelled options by hiding the third option and its separator.
        // FILTER keeps the layout's own texts.
        if (filterMode == DrawingListMode.REORDER) {
            binding.option0.text = getString(R.string.latest)
            binding.option1.text = getString(R.string.popular)
            binding.option2.visibility = View.GONE
            binding.separator.separator.visibility = View.GONE
        }
        // Only the option that matches selectedOption is checked. For example, OPTIONS_1 checks
        // option1 alone.
        binding.option0.isChecked = viewModel.selectedOption == DrawingSortOrder.OPTIONS_0
        binding.option1.isChecked = viewModel.selectedOption == DrawingSortOrder.OPTIONS_1
        binding.option2.isChecked = viewModel.selectedOption == DrawingSortOrder.OPTIONS_2

        binding.option0.onClick {
            // Each handler marks the model as loaded, stores its option, then dismisses, so one
            // pick closes the sheet.
            viewModel.hasLoaded = true
            viewModel.selectedOption = DrawingSortOrder.OPTIONS_0
            dismiss()
        }
        binding.option1.onClick {
            viewModel.hasLoaded = true
            viewModel.selectedOption = DrawingSortOrder.OPTIONS_1
            dismiss()
        }
        binding.option2.onClick {
            viewModel.hasLoaded = true
            viewModel.selectedOption = DrawingSortOrder.OPTIONS_2
            dismiss()
        }
    }
}
