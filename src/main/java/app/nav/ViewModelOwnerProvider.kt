/*
 * Wraps a provider function and casts its result by kind: kinds 0 to 3 expect a
 * ViewModelStoreOwner, and any other kind expects a List.
 */
package app.nav

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class ViewModelOwnerProvider(@JvmField val provider: () -> Any?, @JvmField val kind: Int) : () -> Any? {

    /**
     * The cast throws when the provider returns null or an object that is not a
     * ViewModelStoreOwner.
     */
    fun owner() = provider() as ViewModelStoreOwner

    override fun invoke(): Any {
        return when (kind) {
            0 -> owner()
            1 -> owner()
            2 -> owner()
            3 -> owner()
            else -> try {
                provider() as List<*>
            } catch (error: SSLPeerUnverifiedException) {
                // An unverified peer yields an empty list
                emptyList<Any>()
            }
        }
    }

}
