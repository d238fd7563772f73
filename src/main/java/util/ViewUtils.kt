package util

import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /** The view with this id among [root]'s children (not [root] itself), or null. */
    fun <T : View> findChildViewById(root: View, id: Int): T? {
        if (root !is ViewGroup) return null
        for (i in 0 until root.childCount) {
            val view = root.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}

fun View.setOnClick(action: (View) -> Unit) = setOnClickListener(action)

/** The view with this id among [root]'s children, of whatever class. */
fun findChildViewById(root: View, id: Int): View? = ViewUtils.findChildViewById<View>(root, id)
