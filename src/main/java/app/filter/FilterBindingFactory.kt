/*
 * Turns an inflated filter bottom-sheet root view into a FilterBottomSheetBinding by looking up
 * each required child by ID. Every lookup is checked in turn, and the first missing view stops
 * binding with a NullPointerException that names its resource. The root itself is cast to
 * ConstraintLayout. Both separators must be present, but only the second is wrapped in
 * SeparatorBinding and kept.
 */
package app.filter

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordarel.wedraw.R
import databinding.SeparatorBinding
import databinding.FilterBottomSheetBinding
import util.findChildViewById

object FilterBindingFactory {
    fun bind(view: View): FilterBottomSheetBinding {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
        // child is checked.
        val rootView = view as ConstraintLayout
        val headerTitleView = findChildViewById(view, R.id.header_title) as AppCompatTextView?
        if (headerTitleView == null) {
            // getResourceName turns the int ID into its full "package:id/header_title" form, so
            // the message names the view rather than a raw number.
            val missingId = view.resources.getResourceName(R.id.header_title)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val option0View = findChildViewById(view, R.id.option_0) as AppCompatCheckedTextView?
        if (option0View == null) {
            val missingId = view.resources.getResourceName(R.id.option_0)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val option1View = findChildViewById(view, R.id.option_1) as AppCompatCheckedTextView?
        if (option1View == null) {
            val missingId = view.resources.getResourceName(R.id.option_1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        val option2View = findChildViewById(view, R.id.option_2) as AppCompatCheckedTextView?
        if (option2View == null) {
            val missingId = view.resources.getResourceName(R.id.option_2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // separator_1 is only required to exist and is not passed to the binding.
        if (findChildViewById(view, R.id.separator_1) == null) {
            val missingId = view.resources.getResourceName(R.id.separator_1)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        var tempView: View? = findChildViewById(view, R.id.separator_2)
        if (tempView == null) {
            val missingId = view.resources.getResourceName(R.id.separator_2)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        // The binding's separator field wraps separator_2, not separator_1.
        return FilterBottomSheetBinding(
            rootView, headerTitleView, option0View,
            option1View, option2View, SeparatorBinding(tempView)
        )
    }
}
