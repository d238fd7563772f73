package dordarel.com.wedraw

import androidx.recyclerview.widget.RecyclerView
import dordarel.com.wedraw.adapters.AdptDibujos
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArranqueTest {

    @Test
    fun splashAbreMainConLasNovedadesDelServidor() {
        val main = Esperas.arrancar()
        assertEquals(main.getString(R.string.menu_novedades), main.title)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_novedades)!!
        Esperas.esperar { (grid.adapter?.itemCount ?: 0) > 0 }
        assertTrue(grid.adapter is AdptDibujos)
        assertEquals(8, grid.adapter!!.itemCount)
        val primero = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Robot", primero.findViewById<android.widget.TextView>(R.id.tv_titulo_dibujo)!!.text.toString())
    }
}
