/*
 * Downloads drawing 5 from the preview screen against the stub server, then checks the files on
 * disk, the database rows and that the step screen reads those files with no connection. The order
 * is required: the server runs before the activity is built, and sinConexion is applied only after
 * the download has finished.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.view.View
import dordarel.com.wedraw.sqlite.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Downloading a drawing (DownloaderKt) and drawing it from its files. */
@RunWith(RobolectricTestRunner::class)
class DescargaTest {

    @Test
    fun bajaLosPasosYElGrupoYLuegoSeDibujaDesdeLosArchivos() {
        val servidor = Esperas.servidor()
        val app = RuntimeEnvironment.getApplication()
        val dibujo = Esperas.dibujo(5)
        val previa = Robolectric.buildActivity(ActivityPreviaDibujo::class.java,
            Intent(app, ActivityPreviaDibujo::class.java).putExtra("PojoDibujo", dibujo)).setup().get()
        previa.findViewById<View>(R.id.iv_previa_descargar)!!.performClick()

        val carpeta = File(app.filesDir, "gatos/gato_sentado")
        // Four step files are expected, named paso1.png to paso4.png, in gatos/gato_sentado under
        // filesDir.
        val pasos = (1..4).map { File(carpeta, "paso$it.png") }
        val grupo = File(app.filesDir, "animales/gatos/grupo.png")
        // The test waits for all four steps, the group image, and the server counting exactly one
        // download of drawing 5.
        Esperas.esperar { pasos.all { it.exists() } && grupo.exists() && servidor.downloads[5] == 1 }
        // Exactly four entries means nothing besides the steps is written to the folder.
        assertEquals(4, carpeta.list()!!.size)
        val db = DBHelper(app)
        assertTrue(db.comprobarDescargado(5))
        // single() fails unless exactly one group of category 3 is saved, and its image must be
        // the downloaded file's absolute path.
        val guardado = db.obtenerGruposDescargados(3).single()
        assertEquals("Gatos", guardado.nombreGrupo)
        assertEquals(grupo.absolutePath, guardado.imagenGrupo)

        Esperas.sinConexion()
        val a = Robolectric.buildActivity(ActivityPasosDibujo::class.java,
            Intent(app, ActivityPasosDibujo::class.java).putExtra("PojoDibujo", dibujo)).setup().get()
        // Offline, the step screen loads from the local folder, with a trailing slash, and lists
        // the steps by file name in order.
        assertEquals(carpeta.absolutePath + "/", a.rutaDeCargaDibujo)
        assertEquals(pasos.map { it.name }, a.arrayPasosDibujo)
        Esperas.esperar { a.findViewById<View>(R.id.pb_pasos_progreso_carga_dibujo)!!.visibility == View.GONE }
    }
}
