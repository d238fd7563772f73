package uri

import app.requests.LoadContext

interface Mapper<T, V> {

    /**
     * Implementations may return null; UriMapper does so for input it does not handle.
     */
    fun map(data: Any?, loadContext: LoadContext): Comparable<*>?
}
