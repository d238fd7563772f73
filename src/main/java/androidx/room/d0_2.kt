package androidx.room

import java.util.Arrays

class d0_2 {
    @JvmField
    var a: Boolean = false

    @JvmField
    val c: Any?

    @JvmField
    val b: BooleanArray

    @JvmField
    val d: Any?

    constructor(size: Int) {
        // Per-index counts in c; c() compares them with b, the last state it reported, and writes
        // transitions into d.
        c = LongArray(size)
        b = BooleanArray(size)
        d = IntArray(size)
        Arrays.fill(c as LongArray, 0L)
        Arrays.fill(b, false)
    }

    /**
     * Editor form: b holds one written flag per value index, and d is the lock for every method.
     */
    constructor(f: k2.f_2, entry: k2.b_2) {
        d = f
        c = entry
        b = BooleanArray(2)
    }

    /**
     * Completes the edit if this is still the entry's current editor, then marks it closed.
     */
    fun a(z: Boolean) {
        val f = d as k2.f_2
        synchronized(f) {
            // A second call throws, because a is set once the editor closes.
            if (a) {
                throw IllegalStateException("editor is closed")
            }
            if ((c as k2.b_2).g == this) k2.f_2.a(
                f,
                this,
                z
            )
            a = true
        }
    }


    /**
     * Marks the value at [i] as written and makes sure its file exists.
     */
    fun b(i: Int): za.w_2 {
        val f = d as k2.f_2
        synchronized(f) {
            if (a) {
                throw IllegalStateException("editor is closed")
            }
            b[i] = true
            val w = (c as k2.b_2).d.get(i)
            val fileSystem = f.G
            if (!fileSystem.f(w)) {
                w2.e_2.a(fileSystem.k(w))
            }
            return w
        }
    }

    /**
     * Returns for each index 1 when it became set, 2 when it became cleared and 0 when
     * unchanged since the last call, or null when nothing is pending.
     */
    fun c(): IntArray? {
        synchronized(this) {
            if (!a) {
                return null
            }
            val fileSize = c as LongArray
            for (i in fileSize.indices) {
                // A count above zero counts as set, so counts 2 and 5 both read as set.
                val isStale = (fileSize[i]) > 0
                if (isStale != b[i]) {
                    (d as IntArray)[i] = if (isStale) 1 else 2
                } else {
                    (d as IntArray)[i] = 0
                }
                b[i] = isStale
            }
            // Further calls return null until d() marks the state pending again.
            a = false
            // The copy means callers cannot change d, which the next call overwrites.
            return (d as IntArray).clone()
        }
    }

    fun d() {
        synchronized(this) {
            // Forgets the reported states: counts [2, 0] next report [1, 0].
            Arrays.fill(b, false)
            a = true
        }
    }
}
