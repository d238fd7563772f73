/*
 * Builds Coil cache keys from Uris. Most schemes use the Uri string alone; android.resource Uris
 * also carry the night-mode bits.
 */
package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

internal class UriCacheKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String {
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {

            // Day and night keys differ, for example "uri-16" versus "uri-32", so each theme gets
            // its own cache entry.
            val uiMode = options.context.resources.configuration.uiMode
            "$uri-${uiMode and Configuration.UI_MODE_NIGHT_MASK}"

        } else {
            uri.toString()
        }
    }
}
