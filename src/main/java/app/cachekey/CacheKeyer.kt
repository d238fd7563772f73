package app.cachekey

import app.requests.LoadContext

/**
 * Produces a string key that identifies a piece of data.
 */
fun interface CacheKeyer<T : Any> {

    /**
     * Returns a string that identifies [data].
     */
    fun key(data: T, context: LoadContext): String?
}
