package com.dordarel.wedraw

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dordarel.wedraw.ui.explore.CategoryExploreFragment
import com.dordarel.wedraw.ui.explore.ExploreFragment
import com.dordarel.wedraw.ui.explore.list.DrawingListFragment
import androidx.appcompat.widget.Toolbar
import dordarel.com.wedraw.Esperas
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import wedraw.stubs.SketchServer

/** MainActivity and its explore home against the newer stub server. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    private fun inicio(): Pair<MainActivity, NavHostFragment> {
        SketchServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun actual(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment!!

    private fun lista(vista: View, id: Int, n: Int): RecyclerView {
        val rv = vista.findViewById<RecyclerView>(id)!!
        Esperas.esperar { (rv.adapter?.itemCount ?: 0) >= n && rv.childCount > 0 }
        return rv
    }

    @Test
    fun laPortadaMuestraLoUltimoLoPopularYLasCategoriasDelServidorYElBanner() {
        val (main, host) = inicio()
        Esperas.esperar { main.binding.adviewContainer.getChildAt(0) is com.google.android.gms.ads.AdView }
        val explore = actual(host) as ExploreFragment
        val v = explore.requireView()
        val ultimos = lista(v.findViewById<View>(R.id.latest)!!, R.id.section_rv, 12)
        assertEquals(View.GONE, v.findViewById<View>(R.id.loading)!!.visibility)
        val primero = ultimos.getChildAt(0).findViewById<TextView>(R.id.drawing_name_tv)!!
        assertEquals("Pine", primero.text.toString())  // the newest drawing
        val populares = lista(v, R.id.popular_rv, 12)
        assertEquals("Truck", populares.getChildAt(0).findViewById<TextView>(R.id.drawing_name_tv)!!.text.toString())
        val categorias = lista(v, R.id.category_rv, 3)
        assertEquals("Animals", categorias.getChildAt(0).findViewById<TextView>(R.id.category_name_tv)!!.text.toString())
        assertEquals("4 drawings", categorias.getChildAt(0).findViewById<TextView>(R.id.category_tuts_tv)!!.text.toString())
    }

    @Test
    fun unaCategoriaAbreSusSubcategoriasYUnDibujoLaPantallaDeDibujo() {
        val (main, host) = inicio()
        val v = actual(host).requireView()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))   // past the cards' 500 ms double-tap guard
        lista(v, R.id.category_rv, 3).getChildAt(1).findViewById<View>(R.id.category_card)!!.performClick()
        Esperas.esperar { actual(host) is CategoryExploreFragment }
        val secciones = lista(actual(host).requireView(), R.id.categories_rv, 2)
        assertEquals("Cars", secciones.getChildAt(0).findViewById<TextView>(R.id.section_title)!!.text.toString())

        val dibujos = lista(secciones.getChildAt(0), R.id.section_rv, 2)
        dibujos.getChildAt(0).findViewById<View>(R.id.drawing_card)!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("com.dordarel.wedraw.ui.explore.draw.DrawActivity", intent.component!!.className)
        assertEquals(5, intent.getIntExtra("drawingId", -1))
    }

    @Test
    fun masDeCategoriasDaUnaSeccionPorCategoriaYSusMasBajanHastaLaLista() {
        val (_, host) = inicio()
        lista(actual(host).requireView(), R.id.category_rv, 3)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        actual(host).requireView().findViewById<View>(R.id.categories)!!.findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { actual(host) is CategoryExploreFragment }
        val categorias = lista(actual(host).requireView(), R.id.categories_rv, 3)
        assertEquals("Animals", categorias.getChildAt(0).findViewById<TextView>(R.id.section_title)!!.text.toString())

        // a category's "more": its subcategories, then a subcategory's "more": its drawings list
        categorias.getChildAt(0).findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { (actual(host) as? CategoryExploreFragment)?.args?.title == "Animals" }
        val subcategorias = lista(actual(host).requireView(), R.id.categories_rv, 2)
        assertEquals("Dogs", subcategorias.getChildAt(1).findViewById<TextView>(R.id.section_title)!!.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        subcategorias.getChildAt(1).findViewById<View>(R.id.section_more)!!.performClick()
        Esperas.esperar { actual(host) is DrawingListFragment }
        assertEquals("Dogs", actual(host).requireView().findViewById<Toolbar>(R.id.toolbar)!!.title)
        val dibujos = (actual(host).requireView().findViewById<RecyclerView>(R.id.rv_drawings)!!)
        Esperas.esperar { (dibujos.adapter?.itemCount ?: 0) == 2 }

        host.navController.navigateUp()
        Esperas.esperar { (actual(host) as? CategoryExploreFragment)?.args?.title == "Animals" }
    }
}
