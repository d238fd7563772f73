/*
 * Copies a starting extras set's entries at construction, then supports typed reads and writes by
 * key.
 */
package app.viewmodel.init

class MutableCreationExtras(
    initialExtras: CreationExtras = Empty
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }

    operator fun <T> set(key: Key<T>, value: T) {
        extras[key] = value
    }

    operator fun <T> get(key: Key<T>): T? {
        return extras[key] as? T
    }
}
