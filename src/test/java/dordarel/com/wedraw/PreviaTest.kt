/*
 * Robolectric tests for the two preview screens. Each one is opened by abrir with
 * Esperas.dibujo(id) under the PojoDibujo extra. A test taps a button and checks the result where
 * it lands: favourite and download rows through DBHelper, icons by the resource id their drawable
 * came from, and new screens through the shadow's queue of started intents.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.TiempoSesion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The preview dialogs: ActivityPreviaDibujo and ActivityPreviaDibujoActualizar. */
@RunWith(RobolectricTestRunner::class)
class PreviaTest {

    /**
     * This is a getter, so each use builds a new DBHelper on the test application. It reads the
     * same database the activity writes, so a check sees what the tap stored.
     */
    private val db get() = DBHelper(RuntimeEnvironment.getApplication())

    /**
     * setup() runs the activity through create, start and resume, so its views are filled before
     * the test looks them up.
     */
    private fun <T : android.app.Activity> abrir(clase: Class<T>, id: Int): T {
        Esperas.servidor()
        val intent = Intent(RuntimeEnvironment.getApplication(), clase).putExtra("PojoDibujo", Esperas.dibujo(id))
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /**
     * Icons are compared by the resource id that the Robolectric shadow records for the drawable,
     * not by pixels.
     */
    private fun icono(v: ImageView) = shadowOf(v.drawable).createdFromResId

    @Test
    fun muestraElDibujoYCambiaElFavorito() {
        val previa = abrir(ActivityPreviaDibujo::class.java, 5)
        assertEquals("Gato sentado", previa.findViewById<TextView>(R.id.tv_previa_titulo)!!.text.toString())
        assertEquals("4", previa.findViewById<TextView>(R.id.tv_previa_pasos)!!.text.toString())
        Esperas.esperar { previa.findViewById<View>(R.id.pb_previa_progreso_carga_dibujo)!!.visibility == View.GONE }
        val fav = previa.findViewById<ImageView>(R.id.iv_previa_favoritos)!!
        // The toggle is tested both ways: the first tap stores drawing 5 and shows ic_favorito2,
        // and the second removes it and shows ic_favorito1 again.
        fav.performClick()
        assertTrue(db.comprobarFavorito(5))
        assertEquals(R.drawable.ic_favorito2, icono(fav))
        fav.performClick()
        assertFalse(db.comprobarFavorito(5))
        assertEquals(R.drawable.ic_favorito1, icono(fav))
    }

    @Test
    fun descargaUnaSolaVezPorPantalla() {
        val previa = abrir(ActivityPreviaDibujo::class.java, 6)
        val boton = previa.findViewById<ImageView>(R.id.iv_previa_descargar)!!
        boton.performClick()
        // The second tap must not queue the drawing again. The whole downloaded table is counted,
        // so the count of 1 relies on it starting empty.
        boton.performClick()
        assertEquals(R.drawable.ic_descarga2, icono(boton))
        assertEquals(1, db.obtenerDibujosDescargados().size)
    }

    @Test
    fun dibujarAbreLosPasosYCierraLaPrevia() {
        val previa = abrir(ActivityPreviaDibujo::class.java, 5)
        TiempoSesion.tiempoInicio = 0   // past the 30 s: the interstitial shows first
        previa.findViewById<View>(R.id.iv_previa_dibujar)!!.performClick()
        // The ad stubs report an ad closed in a task posted to the main looper, so the screen
        // finishes later. Waiting on isFinishing lets that task run before the started intent is
        // read.
        Esperas.esperar { previa.isFinishing }
        assertEquals(ActivityPasosDibujo::class.java.name, shadowOf(previa).nextStartedActivity.component!!.className)
    }

    @Test
    fun compartirEnviaLaCapturaPorElFileProvider() {
        val previa = abrir(ActivityPreviaDibujo::class.java, 5)
        previa.findViewById<View>(R.id.iv_previa_compartir)!!.performClick()
        assertTrue(File(previa.cacheDir, "images/image.png").length() > 0)
        val selector = shadowOf(previa).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, selector.action)
        val envio = selector.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, envio.action)
        // The stream is a content URI under the FileProvider authority's shared_images path, not a
        // file path.
        assertEquals(Uri.parse("content://com.dordarel.wedraw.fileprovider/shared_images/image.png"),
            envio.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.dordarel.wedraw"))
    }

    @Test
    fun actualizarMuestraElDibujoYAbreLaTienda() {
        val previa = abrir(ActivityPreviaDibujoActualizar::class.java, 17)
        assertEquals("Robot", previa.findViewById<TextView>(R.id.tv_previa_titulo_actualizar)!!.text.toString())
        Esperas.esperar { previa.findViewById<View>(R.id.pb_previa_progreso_carga_dibujo_actualizar)!!.visibility == View.GONE }
        previa.findViewById<View>(R.id.iv_actualizar)!!.performClick()
        // The update button opens the store entry for the app's package through a market URI.
        assertEquals(Uri.parse("market://details?id=com.dordarel.wedraw"), shadowOf(previa).nextStartedActivity.data)
    }
}
