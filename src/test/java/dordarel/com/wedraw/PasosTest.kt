/*
 * Checks ActivityPasosDibujo against the stub server. It covers stepping forward and back through
 * drawing 5's four steps with the counter and arrow icons, and the single popularity vote and
 * saved finished flag on reaching the last step. It also covers back press passing through an
 * interstitial, and a drawing id the server does not know. pasos() starts the stub server, then
 * builds the activity with the drawing as the "PojoDibujo" extra.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.utils.TiempoSesion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Step-by-step drawing (ActivityPasosDibujo) from the server. */
@RunWith(RobolectricTestRunner::class)
class PasosTest {

    private fun pasos(dibujo: PojoDibujo): ActivityPasosDibujo {
        Esperas.servidor()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityPasosDibujo::class.java).putExtra("PojoDibujo", dibujo)
        return Robolectric.buildActivity(ActivityPasosDibujo::class.java, intent).setup().get()
    }

    /**
     * Returns the resource id an ImageView's drawable was created from, which tells the arrow
     * states apart.
     */
    private fun icono(a: ActivityPasosDibujo, id: Int) = shadowOf(a.findViewById<ImageView>(id)!!.drawable).createdFromResId

    @Test
    fun avanzaYRetrocedeConContadorIconosYUnVotoAlFinal() {
        // Keeps the running stub server so its popularity counts can be read.
        val servidor = Esperas.servidor()
        val a = pasos(Esperas.dibujo(5))
        val contador = a.findViewById<TextView>(R.id.tv_pintar_pasos)!!
        // The test waits for four step names and for the spinner to be gone before reading the
        // counter.
        Esperas.esperar { a.arrayPasosDibujo.size == 4 && a.findViewById<View>(R.id.pb_pasos_progreso_carga_dibujo)!!.visibility == View.GONE }
        assertEquals("Gato sentado", a.title)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.banner_pasos)!!.visibility)
        assertEquals("1/4", contador.text.toString())
        assertNotNull(a.findViewById<PhotoView>(R.id.iv_pintar_paso)!!.drawable)
        val siguiente = a.findViewById<View>(R.id.iv_pintar_siguiente)!!
        val anterior = a.findViewById<View>(R.id.iv_pintar_anterior)!!
        siguiente.performClick()
        assertEquals("2/4", contador.text.toString())
        // One step forward turns the back arrow into ic_anterior1, while at step 1 it is
        // ic_anterior2.
        assertEquals(R.drawable.ic_anterior1, icono(a, R.id.iv_pintar_anterior))
        siguiente.performClick(); siguiente.performClick(); siguiente.performClick()
        assertEquals("4/4", contador.text.toString())
        // At 4/4 the next arrow is ic_siguiente2. The server's popularity for drawing 5 must reach
        // 1, and the key "5" must be true in dibujos_terminados.
        assertEquals(R.drawable.ic_siguiente2, icono(a, R.id.iv_pintar_siguiente))
        Esperas.esperar { servidor.popularity[5] == 1 }
        assertTrue(a.getSharedPreferences("dibujos_terminados", 0).getBoolean("5", false))
        anterior.performClick()
        assertEquals("3/4", contador.text.toString())
        assertEquals(R.drawable.ic_siguiente1, icono(a, R.id.iv_pintar_siguiente))
        // This reaches 4/4 a second time. The sleep and idle give a second vote time to arrive,
        // and the count must still be 1.
        siguiente.performClick()
        Thread.sleep(200)
        Esperas.esperar { true }
        assertEquals(1, servidor.popularity[5])   // voted once only
        // From 4/4, three presses reach 1/4, and the fourth press at step 1 changes nothing.
        repeat(4) { anterior.performClick() }
        assertEquals("1/4", contador.text.toString())
        assertEquals(R.drawable.ic_anterior2, icono(a, R.id.iv_pintar_anterior))
    }

    @Test
    fun atrasPasaPorElIntersticialYCierra() {
        val a = pasos(Esperas.dibujo(3))
        // tiempoInicio is set to 0 before back is pressed. With that value the interstitial is
        // expected first, so the activity finishes only later.
        TiempoSesion.tiempoInicio = 0
        a.onBackPressed()
        assertFalse(a.isFinishing)   // the ad is showing
        Esperas.esperar { a.isFinishing }
    }

    @Test
    fun unDibujoQueElServidorNoConoceSeQuedaCargando() {
        // Id 999 is not in the stub set. After the server answers there are no steps, the spinner
        // stays visible, and the counter stays "1/2" even after pressing next.
        val a = pasos(Esperas.dibujo(3).apply { idDibujo = 999 })
        Thread.sleep(300)
        Esperas.esperar { true }
        assertEquals(0, a.arrayPasosDibujo.size)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.pb_pasos_progreso_carga_dibujo)!!.visibility)
        assertEquals("1/2", a.findViewById<TextView>(R.id.tv_pintar_pasos)!!.text.toString())
        a.findViewById<View>(R.id.iv_pintar_siguiente)!!.performClick()   // no step to show yet
        assertEquals("1/2", a.findViewById<TextView>(R.id.tv_pintar_pasos)!!.text.toString())
    }
}
