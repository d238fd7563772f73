package viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's view binding, bound again whenever the fragment has a new view. */
fun <T : Any> Fragment.viewBinding(bind: (View) -> T) = object : ReadOnlyProperty<Fragment, T> {
    private var view: View? = null
    private lateinit var binding: T

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = thisRef.requireView()
        if (current !== view) {
            binding = bind(current)
            view = current
        }
        return binding
    }
}
