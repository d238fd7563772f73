/*
 * Serves several single-method interfaces at once: apply picks one accessor of r1.a_2 or r1.f_2 by
 * the kind code c (kind 2 returns null), a() does nothing, and j logs the form error under the
 * CONSENT tag.
 */
package androidx.room

import android.util.Log

class a_2(@JvmField val c: Int) : n.a_2, h2.d_2.a_2, p7.c_2.b_2, l4.b_2, c4.g_2 {

    override fun a() {}

    override fun apply(o: Any?): Any? {
        when (c) {
            0 -> return (o as r1.a_2).O()

            1 -> return (o as r1.a_2).u()

            2 -> {
                o as r1.a_2
                return null
            }

            3 -> return (o as r1.a_2).f()

            4 -> return (o as r1.a_2).W()

            5 -> return (o as r1.f_2).C()

            else -> return (o as r1.f_2).t0()
        }
    }

    override fun j(formError: com.android.billingclient.api.y_2) {
        Log.d("CONSENT", formError.toString())
    }

}
