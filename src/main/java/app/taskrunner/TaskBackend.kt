package app.taskrunner

/**
 * Keeps the clock, coordinator waiting and thread execution behind one replaceable interface.
 */
interface TaskBackend {
    fun nanoTime(): Long

    /**
     * Wakes a thread waiting on [taskRunner]; the caller must hold its monitor.
     */
    fun coordinatorNotify(taskRunner: TaskRunner)

    /**
     * Waits on [taskRunner] for up to [nanos] nanoseconds; returns at once if [nanos] is not positive.
     */
    @Throws(InterruptedException::class)
    fun coordinatorWait(taskRunner: TaskRunner, nanos: Long)

    /**
     * Hands [runnable] to the backend for execution.
     */
    fun execute(runnable: Runnable)
}
