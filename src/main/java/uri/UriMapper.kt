/*
 * Converts Coil request data into a File or Uri, with the conversion fixed by the constructor's
 * type. Types 0 and 3 take a Uri and return null unless handles() approves it; type 1 unwraps an
 * ImageSource; type 2 turns a resource id into an android.resource Uri; other types parse a
 * String. Each branch casts data unchecked, so input of the wrong kind throws ClassCastException.
 */
package uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import image.ImageSource
import coil.request.Options
import java.io.File

class UriMapper(val type: Int) : Mapper<Any?, Comparable<*>?> {
    override fun map(data: Any?, options: Options): Comparable<*>? {
        val context = options.context
        return when (type) {

            0 -> {
                val uri = data as Uri
                if (handles(uri)) {
                    File(uri.path!!)
                } else {
                    null
                }
            }

            1 -> {
                (data as ImageSource).value
            }

            2 -> {
                val resId = (data as Number).toInt()
                // An id unknown to the app's resources throws NotFoundException, which becomes a
                // null result.
                val validId = try {
                    context.resources.getResourceEntryName(resId) != null
                } catch (e: Resources.NotFoundException) {
                    false
                }

                if (validId) {
                    "android.resource://${context.packageName}/$resId".toUri()
                } else {
                    null
                }
            }

            3 -> {
                val uri = data as Uri
                if (handles(uri)) {
                    // Resolve the resource name in the URI to its numeric identifier.
                    val authority = uri.authority ?: ""
                    // The authority names the package whose resources are read, possibly another
                    // app.
                    val resources = context.packageManager.getResourcesForApplication(authority)
                    val pathSegments = uri.pathSegments
                    val identifier = resources.getIdentifier(pathSegments[1], pathSegments[0], authority)
                    // getIdentifier returns 0 when nothing matches, which check turns into
                    // IllegalStateException.
                    check(identifier != 0) { "Invalid android.resource URI: $uri" }
                    "android.resource://$authority/$identifier".toUri()
                } else {
                    null
                }
            }

            else -> {
                (data as String).toUri()
            }
        }
    }

    /**
     * Every non-zero type accepts only android.resource URIs with an authority and exactly two
     * path segments.
     */
    fun handles(uri: Uri): Boolean = when (type) {
        0 -> uri.isLocalUri
        else -> uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                !uri.authority.isNullOrBlank() &&
                uri.pathSegments.size == 2
    }

    private val Uri.isLocalUri: Boolean
        get() = when {
            this.scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset" -> {
                // Ignore assets.
                false
            }

            // A scheme-less path counts only when absolute with at least one segment, so a bare
            // "/" is refused.
            this.scheme == null || this.scheme == ContentResolver.SCHEME_FILE -> {
                // Try to guess the Uri's file system.
                path.orEmpty().startsWith('/') && pathSegments.firstOrNull() != null
            }

            else -> false
        }
}
