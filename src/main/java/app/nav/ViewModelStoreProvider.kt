/*
 * Supplies the ViewModelStore of the owner resolved from a lazy value, as a function that can be
 * passed where a store provider is expected.
 */
package app.nav

import androidx.lifecycle.ViewModelStore
import app.util.AppUtils

class ViewModelStoreProvider(@JvmField val lazy: Lazy<Any?>, @JvmField val kind: Int) : () -> ViewModelStore {

    fun viewModelStore(): ViewModelStore {
        val owner = AppUtils.resolveOwner(lazy)
        return owner.viewModelStore
    }

    override fun invoke(): ViewModelStore = viewModelStore()
}
