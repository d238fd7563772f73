/*
 * Checks the random-drawing screen under Robolectric against the stub server. Each test starts the
 * app through Esperas, picks the random entry in the drawer and reads views only once loading is
 * over. The first test compares the shown name, step count and group with the stub entry that has
 * the same id as the loaded drawing. The others check the refresh lock, then the favourite toggle,
 * the popup's download and related entries and the draw button, and finally a favourite saved
 * before the screen opens.
 */
package dordarel.com.wedraw

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dordarel.com.wedraw.fragments.FrActivityAzar
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import wedraw.stubs.LienzoServer

/** The random drawing (FrActivityAzar) and its refresh button. */
@RunWith(RobolectricTestRunner::class)
class AzarTest {

    /**
     * Returns the main activity and the random fragment only after the
     * pb_azar_progreso_carga_dibujo spinner is GONE. Without that wait, the assertions could read
     * views that are still empty.
     */
    private fun azar(): Pair<ActivityMain, FrActivityAzar> {
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_azar)
        val azar = Esperas.fragmento(main) as FrActivityAzar
        Esperas.esperar { azar.requireView().findViewById<View>(R.id.pb_azar_progreso_carga_dibujo)!!.visibility == View.GONE }
        return main to azar
    }

    @Test
    fun muestraUnDibujoDelServidorConPasosCategoriaYGrupo() {
        val (_, azar) = azar()
        val v = azar.requireView()
        // The stub entry is looked up by the id the fragment loaded, so the test passes whichever
        // drawing was picked.
        val d = LienzoServer.DRAWINGS.first { it.id == azar.dibujo.idDibujo }
        assertEquals(d.name, v.findViewById<TextView>(R.id.tv_azar_nombre)!!.text.toString())
        assertEquals(d.steps.toString(), v.findViewById<TextView>(R.id.tv_azar_pasos)!!.text.toString())
        // Only the tail is compared: the text must end with " - " and the group name, and whatever
        // comes before it is not checked.
        assertTrue(v.findViewById<TextView>(R.id.tv_azar_categoria)!!.text.endsWith(" - " + d.group.name))
        assertTrue(v.findViewById<ImageView>(R.id.iv_pintar_paso)!!.drawable != null)
    }

    @Test
    fun refrescarTraeOtroAzarYSeBloquea700ms() {
        val (main, azar) = azar()
        val refrescar = main.findViewById<View>(R.id.iv_azar_refrescar)!!
        refrescar.performClick()
        // The button is disabled by the click itself, before the looper has run anything.
        assertFalse(refrescar.isEnabled)
        // Idling lets the refresh swap fragments, and assertNotSame requires a new instance rather
        // than the old one reused.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotSame(azar, Esperas.fragmento(main))
        // Advancing the paused looper's clock by 700 ms must be enough for the button to be
        // enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        assertTrue(refrescar.isEnabled)
    }

    @Test
    fun favoritoDescargaRelacionadosYDibujar() {
        val (main, azar) = azar()
        val v = azar.requireView()
        val db = DBHelper(RuntimeEnvironment.getApplication())
        val id = azar.dibujo.idDibujo
        // Two clicks toggle the favourite: the first stores the drawing in the database and the
        // second removes it.
        v.findViewById<View>(R.id.iv_azar_favorito)!!.performClick()
        assertTrue(db.comprobarFavorito(id))
        v.findViewById<View>(R.id.iv_azar_favorito)!!.performClick()
        assertFalse(db.comprobarFavorito(id))

        val menu = v.findViewById<View>(R.id.iv_azar_menu)!!
        Esperas.pulsar(menu, main.getString(R.string.descargar_popup))
        assertTrue(db.comprobarDescargado(id))
        // Once the drawing is downloaded, the popup must list only the related entry, so the
        // download entry is expected to be gone.
        assertEquals(listOf(main.getString(R.string.relacionados_popup)), Esperas.entradas(menu))

        Esperas.pulsar(menu, main.getString(R.string.relacionados_popup))
        val relacionados = shadowOf(main).nextStartedActivity
        assertEquals(azar.dibujo.grupo.toString(), relacionados.getStringExtra("id_grupo"))
        // The related intent carries the group id as a String and a title made of "Relacionados
        // con " followed by the drawing title.
        assertEquals("Relacionados con " + azar.dibujo.tituloDibujo, relacionados.getStringExtra("nombre_grupo"))

        v.findViewById<View>(R.id.iv_azar_pintar)!!.performClick()
        val pasos = shadowOf(main).nextStartedActivity
        assertEquals(ActivityPasosDibujo::class.java.name, pasos.component!!.className)
        // The whole PojoDibujo travels as a serializable extra under the key "PojoDibujo".
        assertEquals(id, (pasos.getSerializableExtra("PojoDibujo") as PojoDibujo).idDibujo)
    }

    @Test
    fun unFavoritoGuardadoSeVeMarcadoAlCargar() {
        val main = Esperas.arrancar()
        val db = DBHelper(RuntimeEnvironment.getApplication())
        // Every stub drawing is saved as a favourite beforehand, so whichever drawing gets picked
        // is already a favourite.
        LienzoServer.DRAWINGS.forEach { db.insertarFavorito(Esperas.dibujo(it.id)) }
        Esperas.elegir(main, R.id.menu_azar)
        val azar = Esperas.fragmento(main) as FrActivityAzar
        // The test waits for a non-zero idDibujo rather than for the spinner, and 0 is read as no
        // drawing loaded yet.
        Esperas.esperar { azar.dibujo.idDibujo != 0 }
        val icono = azar.requireView().findViewById<ImageView>(R.id.iv_azar_favorito)!!
        // createdFromResId tells which resource built the icon, and ic_favorito2 marks a stored
        // favourite.
        assertEquals(R.drawable.ic_favorito2, shadowOf(icono.drawable).createdFromResId)
    }
}
