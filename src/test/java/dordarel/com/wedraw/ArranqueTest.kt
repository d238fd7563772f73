/*
 * Starts the app through Esperas.arrancar and checks the main screen's novedades grid: its title,
 * eight items from the server with "Robot" first, a two-column GridLayoutManager, and the
 * item-decoration spacing. After Esperas.rehacerVista the grid still holds eight items.
 */
package dordarel.com.wedraw

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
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

        // two columns, the outer edges and the gap between them equally spaced
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        val espacio = main.resources.getDimensionPixelSize(R.dimen.espaciado_recycler_dibujos)
        // getItemOffsets fills the Rect for one child. The left column gets full spacing on its
        // outer edge and half on its inner edge, and the right column the mirror image, so the two
        // halves make one full gap. With espacio = 16 px the rects are (16, 16, 8, 16) and (8, 16,
        // 16, 16).
        val izquierda = Rect().also { grid.getItemDecorationAt(0).getItemOffsets(it, primero, grid, RecyclerView.State()) }
        val derecha = Rect().also { grid.getItemDecorationAt(0).getItemOffsets(it, grid.getChildAt(1), grid, RecyclerView.State()) }
        assertEquals(Rect(espacio, espacio, espacio / 2, espacio), izquierda)
        assertEquals(Rect(espacio / 2, espacio, espacio, espacio), derecha)

        Esperas.rehacerVista(main)   // each drawing once, not once per view
        assertEquals(8, main.findViewById<RecyclerView>(R.id.recycler_novedades)!!.adapter!!.itemCount)
    }
}
