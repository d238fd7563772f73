/*
 * Calls block in one of two ways. With index 0 it runs block and returns Unit cast to R. Otherwise
 * it treats the input as a Throwable and keeps block's result only when the messages match.
 */
package app.filter

class SafeClickHandler<T, R>(private val index: Int, private val block: (T) -> R?) : (T) -> R? {
    override fun invoke(value: T): R? =
        if (index == 0) {
            block(value)
            Unit as R
        } else {
            // Keeps the rebuilt exception only when its message matches the original one
            val error = value as Throwable
            // runCatching turns any failure, such as a failed cast, into null.
            runCatching {
                with(error) {
                    val result = block(value)
                    if (message == (result as Throwable).message ||
                        result.message == value.toString()
                    ) {
                        result
                    } else {
                        null
                    }
                }
            }.getOrNull()
        }
}
