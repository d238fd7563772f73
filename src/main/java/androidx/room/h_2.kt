/*
 * Runs the Callable c and resumes s with its result, or with the thrown failure instead, so s
 * never stays suspended.
 */
package androidx.room

import java.util.concurrent.Callable

class h_2(@JvmField val c: Callable<*>, @JvmField val s: s9.f_2<Any?>) : suspend (s9.e0_2) -> Unit {
    override suspend fun invoke(scope: s9.e0_2) {
        try {
            s.resumeWith(Result.success(c.call()))
        } catch (throwable: Throwable) {
            s.resumeWith(Result.failure(throwable))
        }
    }
}
