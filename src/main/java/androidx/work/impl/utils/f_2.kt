/*
 * Acts as one adapter for many unrelated callbacks: the kind code c picks the behaviour, and s
 * holds the object that kind works on. Depending on that object, calls go to a drawing repository,
 * a Room migration table, a WorkDatabase-backed id counter, Play services binder services, inset
 * handling for CoordinatorLayout and AppBarLayout, or menu selection. Methods cast s to the type
 * they expect, so an instance must be built with the constructor that stores the matching object,
 * or those methods fail with ClassCastException.
 */
package androidx.work.impl.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.h0_2
import androidx.core.view.t0_2
import androidx.core.view.y2_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.e_2
import com.dordarel.wedraw.data.model.entity.DrawingEntity
import com.google.android.gms.internal.ads.bi
import com.google.android.gms.internal.ads.bw
import com.google.android.gms.internal.ads.ds
import com.google.android.gms.internal.ads.f9_2
import com.google.android.gms.internal.ads.fj
import com.google.android.gms.internal.ads.i9_2
import com.google.android.gms.internal.ads.od
import com.google.android.gms.internal.ads.rw
import com.google.android.material.appbar.AppBarLayout
import app.data.remote.LocalDataRepository
import repository.LocalDrawingSource
import s9.s0_2
import app.signin.x_2
import j6.y_2
import l0.b_2
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.util.HashMap
import java.util.TreeMap

class f_2 : h0_2, LocalDrawingSource, f9_2, r5.m_2, androidx.appcompat.view.menu.p_2, retrofit2.i_2 {

    /**
     * Kind code, fixed at construction; e and i switch on it, and the typed constructors set it to
     * 7, 4 or 6.
     */
    @JvmField
    val c: Int

    @JvmField
    var s: Any? = null

    /**
     * Kind 8 starts with a null s; any other kind gets an empty HashMap, which l uses as its
     * migration table.
     */
    constructor(i1: Int) {
        c = i1
        s = if (i1 != 8) HashMap<Any?, Any?>() else null
    }

    constructor(i1: Int, o: Any?) {
        c = i1
        s = o
    }

    /**
     * Wraps another f_2 as kind 7 so that n can delegate deletion to it.
     */
    constructor(s: f_2) {
        c = 7
        this.s = s
    }

    /**
     * toMutableMap copies o.c into a new map, so later edits here do not change o.
     */
    constructor(o: r2.o_2) {
        c = 4
        s = o.c.toMutableMap()
    }

    constructor(s: LocalDataRepository) {
        c = 6
        this.s = s
    }

    /**
     * Runs the wrapped f_2's deleteDrawing on the dispatcher s0_2.b and suspends until it
     * finishes; it works only on kind 7 instances.
     */
    suspend fun n(i1: Int) = withContext(s0_2.b) {
        (s as f_2).deleteDrawing(i1)
    }


    /**
     * Wraps g in a retrofit2.k_2, hands g a retrofit2.p_2 built from this and k, and returns k to
     * the caller.
     */
    override fun h(g: retrofit2.g_2): Any {
        val k = retrofit2.k_2(g)
        g.E(retrofit2.p_2(2, this, k))
        return k
    }

    /**
     * Meaningful only when s was given a Type through the two-argument constructor.
     */
    override fun f() = s as Type

    /**
     * Kind 12 sends s to a binder service and completes the task with null without waiting for an
     * answer; any other kind makes a blocking call to the app set service, and a callback carries
     * the result back.
     */
    override fun e(j: u5.j_2, o: Any?) {
        when (c) {
            12 -> {
                val client: u5.f_2 = j as x5.e_2
                val result = o as com.google.android.gms.tasks.j_2
                val service: od = client.p() as x5.a_2
                val data: Parcelable? = s as x_2?
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.t)
                // A leading int flag tells the receiver whether a parcelable follows: 0 for null,
                // or 1 followed by the object's fields.
                if (data == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    data.writeToParcel(parcel, 0)
                }
                try {
                    // Flag 1 makes the call one-way, so there is no reply parcel and the task is
                    // completed right after sending.
                    service.s.transact(1, parcel, null, 1)
                } finally {
                    // The request is recycled even if transact throws.
                    parcel.recycle()
                }
                result.a.f(null)
            }
            else -> {
                val client: u5.f_2 = j as g6.b_2
                val result = o as com.google.android.gms.tasks.j_2
                val service = client.p() as g6.e_2
                // The result reaches the task through this binder callback, not through the reply
                // parcel.
                val callback = g6.h_2(result)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
                parcel.writeInt(1)
                // Writes an empty parcelable header for the request parameters.
                y_2.t0(parcel, y_2.p0(parcel, 20293))
                parcel.writeStrongBinder(callback)
                val reply = Parcel.obtain()
                try {
                    service.c.transact(1, parcel, reply, 0)
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
        }
    }

    override fun k(event: i9_2) {
        (s as rw).c(event)
    }

    /**
     * The drawing methods forward to the repository held by kind 6 instances.
     */
    override suspend fun insertDrawing(d_2: DrawingEntity) {
        (s as LocalDataRepository).drawingDao.insert(d_2)
    }

    override suspend fun updateDrawing(d_2: DrawingEntity) {
        (s as LocalDataRepository).drawingDao.update(d_2)
    }

    override suspend fun deleteDrawing(i1: Int) {
        (s as LocalDataRepository).drawingDao.delete(i1)
    }

    override suspend fun getAllDrawings(): MutableList<DrawingEntity> {
        return (s as LocalDataRepository).getDrawings()
    }

    override fun j(menu: androidx.appcompat.view.menu.r_2) = Unit

    /**
     * Tapping the already selected item while o.x is set calls o.x and consumes the tap; otherwise
     * it returns true only when o.w exists and o.w.a(item) returns false.
     */
    override fun g(r: androidx.appcompat.view.menu.r_2, item: MenuItem): Boolean {
        val o = s as e7.l_2
        return if ((o.x != null
                    && item.itemId == o.selectedItemId)
        ) {
            o.x?.a()
            true
        } else {
            val w = o.w
            w != null && !w.a(item)
        }

    }

    override fun i(view: View, insets: y2_2): y2_2 {
        when (c) {
            2 -> {
                val layout = s as CoordinatorLayout
                // Nothing is done when the insets equal the stored ones, so repeated dispatches of
                // the same insets cause no relayout.
                if (!b_2.a(layout.E, insets)) {
                    layout.E = insets
                    layout.F = insets.d() > 0
                    // The layout skips drawing only when F is false and there is no background.
                    layout.setWillNotDraw(!layout.F && layout.background == null)
                    if (!insets.a.m()) {
                        val count = layout.childCount
                        for (i in 0 until count) {
                            val v2 = layout.getChildAt(i)
                            if (t0_2.b(v2) && (v2.layoutParams as a0.d_2).a != null) {
                                if (insets.a.m()) {
                                    break
                                }
                            }
                        }
                    }
                    layout.requestLayout()
                }
                return insets
            }

            else -> {
                val appBar = s as AppBarLayout
                // The insets are kept only when t0_2.b(appBar) holds; otherwise null is stored.
                val topInset = if (t0_2.b(appBar)) insets else null

                if (!b_2.a(
                        appBar.x,
                        topInset
                    )
                ) {
                    appBar.x = topInset
                    // Drawing is enabled only when H is set and topInset is positive.
                    appBar.setWillNotDraw(!(appBar.H != null && appBar.topInset > 0))
                    appBar.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * Builds a two-level table: the outer key is migration.a and the inner TreeMap is keyed by
     * migration.b, so the targets for one start value stay sorted. Example: adding a 1→2 entry
     * twice logs a warning and keeps the second one.
     */
    fun l(vararg n1b: n1.b_2) {
        for (migration in n1b) {
            val ds = s as HashMap<Int, TreeMap<Int, n1.b_2>>
            var migrationsToA = ds[migration.a]
            if (migrationsToA == null) {
                migrationsToA = TreeMap()
                ds[migration.a] = migrationsToA
            }
            val first = migrationsToA[migration.b]
            if ((first != null)) {
                Log.w(
                    "ROOM", "Overriding migration "
                            + first + " with " + migration
                )
            }
            migrationsToA[migration.b] = migration
        }
    }

    /**
     * Returns the stored id for [key] and stores the next one, wrapping to 0 after Int.MAX_VALUE.
     */
    fun o(key: String): Int {
        // The read of the stored value and the write of the next one run between c() and j(); n()
        // is reached only if both succeed, and j() runs even on failure.
        var seedValue = 0
        (s as WorkDatabase).c()

        try {
            val s_2 = (s as WorkDatabase).q()
            val l: Long? = s_2.c(key)
            seedValue = if (l != null) {
                l.toInt()
            } else {
                0
            }

            // Example: a stored 2147483647 writes 0 as the next value, so the sequence wraps
            // instead of overflowing; a missing key reads as 0 and stores 1.
            val nextId = if (seedValue != 2147483647) {
                seedValue + 1
            } else {
                0
            }

            (s as WorkDatabase).q().e(e_2(key, nextId))
            (s as WorkDatabase).n()

        } finally {
            (s as WorkDatabase).j()
        }

        return seedValue
    }

    /**
     * Returns an id within [i1]..[i2], restarting the sequence at [i1] when the stored one is out of range.
     */
    fun p(i1: Int, i2: Int): Int {
        // Locks on the class, so every instance in the process hands out ids one at a time.
        synchronized(f_2::class.java) {
            val nextId = o("next_job_scheduler_id")
            // Example with the range 5..10: a stored 3 is out of range, so 6 is stored and 5 is
            // returned; the next call returns 6 and stores 7.
            if (nextId >= i1 && nextId <= i2) {

                return nextId
            } else {
                (s as WorkDatabase).q()
                    .e(e_2("next_job_scheduler_id", i1 + 1))
                return i1
            }
        }
    }

    companion object {
        @JvmStatic
        fun m(context: Context, adRequest: r4.g_2, n: ia.n_2) {
            val adSize = r4.a_2.BANNER
            bi.a(context)
            if (fj.j.r() as Boolean) {
                if (z4.q_2.d.c.a(bi.K9) as Boolean) {
                    bw.b.execute(n_2(context, adRequest, n))
                    return
                }
            }
            ds(0, context, adSize, adRequest.a, null).r(n)
        }
    }


}
