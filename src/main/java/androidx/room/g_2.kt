/*
 * Suspend function that runs the Callable c and returns its result.
 */
package androidx.room

import java.util.concurrent.Callable

class g_2(@JvmField val c: Callable<*>) : suspend (s9.e0_2) -> Any? {
    override suspend fun invoke(scope: s9.e0_2): Any? {
        return c.call()
    }

}
