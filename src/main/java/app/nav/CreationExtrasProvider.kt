/*
 * Supplies CreationExtras for a view model from the owner held in a lazy value.
 */
package app.nav

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.AppUtils

class CreationExtrasProvider(@JvmField val lazy: Lazy<Any?>, @JvmField val kind: Int) : () -> CreationExtras {

    fun creationExtras(): CreationExtras {
        val owner = AppUtils.resolveOwner(lazy)
        // An owner without a default factory gets CreationExtras.Empty instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    override fun invoke(): CreationExtras = creationExtras()
}
