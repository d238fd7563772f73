/*
 * Opens ActivityDibujos directly, with group id and name extras, and checks its list. Online it
 * must show the stub server's drawings of that group together with the banner. Offline it must
 * show only the drawings saved as downloaded for that group. abrir starts the stub server before
 * building the activity, so both tests share one setup path.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dordarel.com.wedraw.sqlite.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Group → drawings (ActivityDibujos), online and offline, with its banner. */
@RunWith(RobolectricTestRunner::class)
class DibujosTest {

    /**
     * The name extra is always "Gatos", so the title assertion checks that the extra is used,
     * whatever the group id.
     */
    private fun abrir(grupo: Int): ActivityDibujos {
        Esperas.servidor()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityDibujos::class.java)
            .putExtra("id_grupo", grupo.toString()).putExtra("nombre_grupo", "Gatos")
        return Robolectric.buildActivity(ActivityDibujos::class.java, intent).setup().get()
    }

    @Test
    fun enLineaLosDibujosDelGrupoYElBanner() {
        val act = abrir(3)
        val filas = Esperas.filas(act.findViewById<RecyclerView>(R.id.recycler_dibujos)!!, 2)
        // The two titles are expected in this exact order.
        assertEquals(listOf("Gato sentado", "Gatito"), filas.map { it.findViewById<TextView>(R.id.tv_titulo_dibujo)!!.text.toString() })
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.banner_dibujos)!!.visibility)
        assertEquals("Gatos", act.title)
        // each drawing keeps its category: one the app doesn't know offers the update
        val robot = Esperas.filas(abrir(9).findViewById<RecyclerView>(R.id.recycler_dibujos)!!, 1)[0]
        assertEquals(View.VISIBLE, robot.findViewById<View>(R.id.tv_previa_actualiza_app)!!.visibility)
    }

    @Test
    fun sinConexionSoloLosDescargadosDeEseGrupo() {
        val db = DBHelper(RuntimeEnvironment.getApplication())
        // Drawings 5, 6 and 7 are saved, and the expected count of 2 means only those of group 3
        // may appear.
        db.insertarDibujoDescargado(Esperas.dibujo(5))
        db.insertarDibujoDescargado(Esperas.dibujo(6))
        db.insertarDibujoDescargado(Esperas.dibujo(7))
        Esperas.sinConexion()
        val grid = abrir(3).findViewById<RecyclerView>(R.id.recycler_dibujos)!!
        assertEquals(2, grid.adapter!!.itemCount)
    }
}
