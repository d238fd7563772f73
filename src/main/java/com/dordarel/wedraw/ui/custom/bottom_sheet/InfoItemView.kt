/*
 * A compound menu row: it inflates info_item_view into itself and keeps its four child views in a
 * Binding. Its setters take string and drawable resource ids. A null hides the subtitle or an icon
 * with GONE, so it takes no space, and a value shows it again. Because each setter sets visibility
 * in both directions, a row can be reused for different items.
 */
package com.dordarel.wedraw.ui.custom.bottom_sheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dordarel.wedraw.R

/** A menu row: an icon on the left, a title with an optional subtitle, and an optional icon on the right. */
class InfoItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {

    class Binding(val icon: ImageView, val title: TextView, val subtitle: TextView, val rightIcon: ImageView)

    val binding: Binding

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.info_item_view, this, true)
        binding = Binding(findViewById(R.id.icon), findViewById(R.id.title), findViewById(R.id.subtitle), findViewById(R.id.right_icon))
    }

    fun setTitle(title: Int) = binding.title.setText(title)

    fun setSubtitle(subtitle: Int?) {
        // A null only hides the subtitle: the previous text stays in the hidden view.
        binding.subtitle.visibility = if (subtitle == null) View.GONE else View.VISIBLE
        subtitle?.let { binding.subtitle.setText(it) }
    }

    fun setLeftIcon(icon: Int?) = show(binding.icon, icon)

    fun setRightIcon(icon: Int?) = show(binding.rightIcon, icon)

    private fun show(view: ImageView, icon: Int?) {
        view.visibility = if (icon == null) View.GONE else View.VISIBLE
        icon?.let { view.setImageResource(it) }
    }
}
