/*
 * Maps image request data plus Coil Options to a comparable value.
 */
package uri

import coil.request.Options

interface Mapper<T, V> {

    fun map(data: Any?, options: Options): Comparable<*>?
}
