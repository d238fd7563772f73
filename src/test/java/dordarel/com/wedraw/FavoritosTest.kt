/*
 * Checks the favourites list. Favourites are first seeded through DBHelper, then the app is
 * started and the favourites drawer entry is picked. Online every favourite is expected, offline
 * only those also saved as downloaded, and with none the l_no_favs notice shows.
 */
package dordarel.com.wedraw

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dordarel.com.wedraw.sqlite.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** Favourites (FrActivityFavoritos, AdptFavoritos) from the database, online and offline. */
@RunWith(RobolectricTestRunner::class)
class FavoritosTest {

    /**
     * The first test calls this twice: the second call cuts the network and starts a fresh
     * ActivityMain over the same database.
     */
    private fun favoritos(sinConexion: Boolean): Pair<ActivityMain, RecyclerView> {
        if (sinConexion) Esperas.sinConexion()
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_favoritos)
        return main to main.findViewById(R.id.recycler_favoritos)!!
    }

    @Test
    fun enLineaTodosLosFavoritosYSinConexionSoloLosDescargados() {
        val db = DBHelper(RuntimeEnvironment.getApplication())
        listOf(1, 3, 5).forEach { db.insertarFavorito(Esperas.dibujo(it)) }
        db.insertarDibujoDescargado(Esperas.dibujo(3))
        val (main, grid) = favoritos(false)
        // Drawings 1, 3 and 5 are favourites and only 3 is downloaded, which gives 3 rows online
        // and 1 offline.
        assertEquals(3, grid.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.l_no_favs)!!.visibility)
        val (_, offline) = favoritos(true)
        assertEquals(1, offline.adapter!!.itemCount)
    }

    @Test
    fun sinFavoritosMuestraElAviso() {
        val (main, grid) = favoritos(false)
        assertEquals(0, grid.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.l_no_favs)!!.visibility)
    }
}
