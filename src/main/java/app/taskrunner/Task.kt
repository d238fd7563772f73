package app.taskrunner

/** A unit of work. */
abstract class Task(
    /** The task's name, also returned by [toString]. */
    @JvmField val name: String,
    val cancelable: Boolean
) {
    /** The queue this task belongs to, or null. */
    var queue: TaskQueue? = null

    /** The next execution time in nanoseconds, or -1L while unset. */
    var nextExecuteNanoTime = -1L

    /**
     * Implemented by each subclass; called to perform one run of the work.
     */
    abstract fun runOnce(): Long

    override fun toString() = name
}
