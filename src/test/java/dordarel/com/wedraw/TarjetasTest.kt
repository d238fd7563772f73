/*
 * Robolectric tests for the menus and thumbnails on drawing cards in the novelties list, a group
 * list and the favourites grid. Esperas.entradas reads the entries of a card's menu and
 * Esperas.pulsar picks one by its label. After each pick the test checks the database rows, the
 * card's views or the next started intent.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.TiempoSesion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The drawing cards' popups and thumbnails (AdptDibujos, AdptFavoritos). */
@RunWith(RobolectricTestRunner::class)
class TarjetasTest {

    /**
     * This is a getter, so each use builds a new DBHelper on the application database that the
     * adapters write to.
     */
    private val db get() = DBHelper(RuntimeEnvironment.getApplication())

    /**
     * The tests below rely on this list order: row 0 is a card that offers updating the app, and
     * row 1 is drawing 16.
     */
    private fun novedades(): Pair<ActivityMain, List<View>> {
        val main = Esperas.arrancar()
        return main to Esperas.filas(main.findViewById(R.id.recycler_novedades)!!, 2)
    }

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so later calls after several
     * taps see the next screen each time.
     */
    private fun iniciada(main: ActivityMain, clase: Class<*>): Intent {
        val i = shadowOf(main).nextStartedActivity
        assertEquals(clase.name, i.component!!.className)
        return i
    }

    @Test
    fun popupDeNovedadesFavoritoRelacionadosDescargaYDibujar() {
        val (main, filas) = novedades()
        val menu = filas[1].findViewById<View>(R.id.ib_menu_dibujo)!!
        val s = { id: Int -> main.getString(id) }
        // The entries are checked in order: draw, add to favourites, related, download.
        assertEquals(listOf(s(R.string.dibujar_popup), s(R.string.anadir_favoritos_popup), s(R.string.relacionados_popup),
            s(R.string.descargar_popup)), Esperas.entradas(menu))
        Esperas.pulsar(menu, s(R.string.anadir_favoritos_popup))
        assertTrue(db.comprobarFavorito(16))
        // Once the drawing is a favourite, the menu's label changes to the remove entry, so pulsar
        // must be given that label to undo it.
        Esperas.pulsar(menu, s(R.string.eliminar_favoritos_popup))
        assertFalse(db.comprobarFavorito(16))

        Esperas.pulsar(menu, s(R.string.relacionados_popup))
        val rel = iniciada(main, ActivityDibujos::class.java)
        // Extras travel as strings, so the group id is compared as "8".
        assertEquals("8", rel.getStringExtra("id_grupo"))
        assertEquals("Relacionados con Pelota", rel.getStringExtra("nombre_grupo"))

        Esperas.pulsar(menu, s(R.string.descargar_popup))
        assertTrue(db.comprobarDescargado(16))
        assertEquals(View.VISIBLE, filas[1].findViewById<View>(R.id.iv_descargado)!!.visibility)
        // After the download, the card shows its downloaded mark and the menu stops offering the
        // download.
        assertFalse(Esperas.entradas(menu).contains(s(R.string.descargar_popup)))

        Esperas.pulsar(menu, s(R.string.dibujar_popup))
        iniciada(main, ActivityPasosDibujo::class.java)
        filas[1].findViewById<View>(R.id.iv_vista_previa)!!.performClick()
        // The menu's draw entry opens the steps screen, while the thumbnail opens the preview.
        iniciada(main, ActivityPreviaDibujo::class.java)
    }

    @Test
    fun pasadaLaEsperaDibujarPasaPorElIntersticial() {
        val (main, filas) = novedades()
        // A start time of 0 means the wait has passed, so drawing goes through the interstitial
        // first. The test only checks that the steps screen is still reached afterwards.
        TiempoSesion.tiempoInicio = 0
        Esperas.pulsar(filas[1].findViewById(R.id.ib_menu_dibujo)!!, main.getString(R.string.dibujar_popup))
        iniciada(main, ActivityPasosDibujo::class.java)
    }

    @Test
    fun categoriaDesconocidaOfreceActualizarLaApp() {
        val (main, filas) = novedades()
        assertEquals(View.VISIBLE, filas[0].findViewById<View>(R.id.tv_previa_actualiza_app)!!.visibility)
        assertEquals(View.GONE, filas[1].findViewById<View>(R.id.tv_previa_actualiza_app)!!.visibility)
        val menu = filas[0].findViewById<View>(R.id.ib_menu_dibujo)!!
        // A card of a category the app does not know offers only the update entry.
        assertEquals(listOf(main.getString(R.string.actualizar_popup)), Esperas.entradas(menu))
        Esperas.pulsar(menu, main.getString(R.string.actualizar_popup))
        assertEquals(Uri.parse("market://details?id=com.dordarel.wedraw"), shadowOf(main).nextStartedActivity.data)
        filas[0].findViewById<View>(R.id.iv_vista_previa)!!.performClick()
        // The thumbnail of such a card opens the update preview instead of the normal preview.
        iniciada(main, ActivityPreviaDibujoActualizar::class.java)
    }

    @Test
    fun fueraDeNovedadesNoHayRelacionados() {
        Esperas.servidor()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDibujos::class.java).putExtra("id_grupo", "3")
        val act = Robolectric.buildActivity(ActivityDibujos::class.java, intent).setup().get()
        // This is a card in a group list rather than in the novelties list.
        val fila = Esperas.filas(act.findViewById(R.id.recycler_dibujos)!!, 1)[0]
        assertFalse(Esperas.entradas(fila.findViewById(R.id.ib_menu_dibujo)!!).contains(act.getString(R.string.relacionados_popup)))
    }

    @Test
    fun favoritosQuitarBorraLaFilaYDescargarBajaLosPasos() {
        // Drawings 3 and 5 are stored before launch so the favourites grid starts with two rows,
        // drawing 3 first.
        listOf(3, 5).forEach { db.insertarFavorito(Esperas.dibujo(it)) }
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_favoritos)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_favoritos)!!
        val filas = Esperas.filas(grid, 2)
        Esperas.pulsar(filas[0].findViewById(R.id.ib_menu_dibujo)!!, main.getString(R.string.descargar_popup))
        assertTrue(db.comprobarDescargado(3))
        val carpeta = File(main.filesDir, "clasicos/raton")
        // The step images arrive later from the downloader's pool. The Fetch stub moves a finished
        // temp file into place, so a step that exists is a whole file.
        Esperas.esperar { File(carpeta, "paso1.png").exists() && File(carpeta, "paso2.png").exists() }

        Esperas.pulsar(filas[1].findViewById(R.id.ib_menu_dibujo)!!, main.getString(R.string.eliminar_favoritos_popup))
        assertFalse(db.comprobarFavorito(5))
        // Removing a favourite also drops its row from the grid, leaving one item.
        assertEquals(1, grid.adapter!!.itemCount)
    }
}
