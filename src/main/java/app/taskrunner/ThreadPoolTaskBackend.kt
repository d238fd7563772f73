/*
 * Runs tasks on a cached thread pool and waits or notifies on the TaskRunner's own monitor, which
 * the caller must hold.
 */
package app.taskrunner

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import threading.TaskThreadFactory

/** A backend that runs tasks on a cached thread pool. */
@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class ThreadPoolTaskBackend(threadFactory: TaskThreadFactory) : TaskBackend {
    /**
     * With no core threads and a SynchronousQueue, each task reuses an idle thread or starts a new
     * one; idle threads end after 60 seconds.
     */
    @JvmField
    val executor = ThreadPoolExecutor(
        0, // corePoolSize.
        Int.MAX_VALUE, // maximumPoolSize.
        60L, // keepAliveTime.
        TimeUnit.SECONDS,
        SynchronousQueue(),
        threadFactory
    )

    override fun nanoTime() = System.nanoTime()

    override fun coordinatorNotify(taskRunner: TaskRunner) {
        (taskRunner as Object).notify()
    }

    @Throws(InterruptedException::class)
    override fun coordinatorWait(taskRunner: TaskRunner, nanos: Long) {
        // Splits nanos for Object.wait; 2,500,000 gives ms 2 and ns 500,000.
        val ms = nanos / 1_000_000L
        val ns = nanos - ms * 1_000_000L

        if (ms > 0L || nanos > 0L) {
            (taskRunner as Object).wait(ms, ns.toInt())
        }
    }

    override fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
