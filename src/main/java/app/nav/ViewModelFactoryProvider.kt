/*
 * Supplies the ViewModelProvider.Factory for a fragment's view model. It uses the default factory
 * of the lazily resolved owner when that owner has one, and otherwise the fragment's own default
 * factory.
 */
package app.nav

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils

class ViewModelFactoryProvider(
    @JvmField val fragment: Fragment,
    @JvmField val lazyOwner: Lazy<Any?>,
    @JvmField val kind: Int,
) : () -> ViewModelProvider.Factory {

    fun factory(): ViewModelProvider.Factory {
        val owner = AppUtils.resolveOwner(lazyOwner)
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory = factory()
}
