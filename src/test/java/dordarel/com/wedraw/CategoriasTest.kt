/*
 * Checks the category screen's group list in three cases: online from the stub server, offline
 * from groups saved in the database, and the notice shown when neither has any. Network state and
 * database rows are set before Esperas.arrancar, because the app reads them as it starts. A drawer
 * category is then picked with Esperas.elegir.
 */
package dordarel.com.wedraw

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dordarel.com.wedraw.pojos.PojoGrupo
import dordarel.com.wedraw.sqlite.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/** Category → groups (FrActivityCategorias, AdptGrupos), online and offline. */
@RunWith(RobolectricTestRunner::class)
class CategoriasTest {

    @Test
    fun enLineaLosGruposDelServidorYUnGrupoAbreSusDibujos() {
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_animales)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_categorias)!!
        // Esperas.filas waits until two items exist and are laid out, then returns their row views
        // by adapter position.
        val filas = Esperas.filas(grid, 2)
        assertEquals(2, grid.adapter!!.itemCount)
        val nombre = filas[0].findViewById<TextView>(R.id.tv_previa_titulo_categoria)!!
        assertEquals("Gatos", nombre.text.toString())
        // The view upper-cases on display, so its text stays "Gatos" while isAllCaps is true.
        assertTrue(nombre.isAllCaps)
        filas[1].performClick()
        val dibujos = Esperas.siguiente(main, ActivityDibujos::class.java)
        // Tapping the second row ("Perros") must start ActivityDibujos with group id "4" as a
        // String and that name as the title.
        assertEquals("4", dibujos.intent.getStringExtra("id_grupo"))
        assertEquals("Perros", dibujos.title)

        Esperas.rehacerVista(main)   // each group once, not once per view
        // After the view is rebuilt the count is still 2 and not 4.
        assertEquals(2, main.findViewById<RecyclerView>(R.id.recycler_categorias)!!.adapter!!.itemCount)
    }

    @Test
    fun sinConexionLosGruposGuardadosDeEsaCategoria() {
        val db = DBHelper(RuntimeEnvironment.getApplication())
        // The two saved groups differ in their second constructor argument and in their path. Only
        // the first is expected under the animals entry, which gives a count of 1.
        db.insertarGrupo(PojoGrupo(3, 3, "animales/gatos", "Gatos", "/nada/grupo.png"))
        db.insertarGrupo(PojoGrupo(5, 4, "vehiculos/coches", "Coches", "/nada/grupo.png"))
        Esperas.sinConexion()
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_animales)
        val grid = main.findViewById<RecyclerView>(R.id.recycler_categorias)!!
        assertEquals(1, grid.adapter!!.itemCount)
        // Because a saved group is shown, the no-connection layout stays GONE.
        assertEquals(View.GONE, main.findViewById<View>(R.id.l_no_conexion)!!.visibility)
    }

    @Test
    fun sinConexionNiGruposGuardadosMuestraElAviso() {
        Esperas.sinConexion()
        val main = Esperas.arrancar()
        Esperas.elegir(main, R.id.menu_anime)
        // Nothing is saved for anime, so the adapter is empty and the notice is visible.
        assertEquals(0, main.findViewById<RecyclerView>(R.id.recycler_categorias)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.l_no_conexion)!!.visibility)
    }
}
