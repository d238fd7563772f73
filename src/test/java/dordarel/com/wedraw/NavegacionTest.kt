/*
 * Drives ActivityMain's drawer through Esperas.elegir and checks the fragment shown, the title,
 * the refresh button's visibility, and the intents started for rating and sharing. Categories are
 * taken from the Categorias enum. A run with no connection checks that the no-internet fragment
 * stays in place except for favourites and categories. Each intent check reads
 * shadowOf(main).nextStartedActivity right after the action that should start it.
 */
package dordarel.com.wedraw

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.android.material.navigation.NavigationView
import dordarel.com.wedraw.fragments.FrActivityAzar
import dordarel.com.wedraw.fragments.FrActivityCategorias
import dordarel.com.wedraw.fragments.FrActivityFavoritos
import dordarel.com.wedraw.fragments.FrActivityNoInternet
import dordarel.com.wedraw.fragments.FrActivityNovedades
import dordarel.com.wedraw.utils.Categorias
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.app.Application

/** The drawer of ActivityMain: its entries, rate and share, and the no-internet screen. */
@RunWith(RobolectricTestRunner::class)
class NavegacionTest {

    @Test
    fun alEmpezarNovedadesEstaMarcadaYCadaCategoriaAbreSusGrupos() {
        val main = Esperas.arrancar()
        val menu = main.findViewById<NavigationView>(R.id.nav_view)!!.menu
        // The drawer entry at index 1 must be novedades and must be checked at launch.
        assertEquals(R.id.menu_novedades, menu.getItem(1).itemId)
        assertTrue(menu.getItem(1).isChecked)
        // Only enum values with a positive codigoConsulta are tried. For each one, its trigger
        // must set the title from its titulo string and show FrActivityCategorias holding that
        // same value.
        for (cat in Categorias.values().filter { it.codigoConsulta > 0 }) {
            Esperas.elegir(main, cat.trigger)
            assertEquals(main.getString(cat.titulo), main.title)
            assertEquals(cat, (Esperas.fragmento(main) as FrActivityCategorias).categoria)
        }
    }

    @Test
    fun azarFavoritosYNovedadesDesdeElMenu() {
        val main = Esperas.arrancar()
        // The refresh button belongs to the activity, so it is looked up once and checked as the
        // fragments change.
        val refrescar = main.findViewById<View>(R.id.iv_azar_refrescar)!!
        val red = WeDrawApplication.instance!!.requestQueue!!
        red.stop()   // a slow network: the random drawing answers once its screen has gone
        Esperas.elegir(main, R.id.menu_azar)
        assertTrue(Esperas.fragmento(main) is FrActivityAzar)
        assertEquals(View.VISIBLE, refrescar.visibility)
        assertEquals(main.getString(R.string.menu_azar), main.title)
        Esperas.elegir(main, R.id.menu_favoritos)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))   // faded out
        assertTrue(Esperas.fragmento(main) is FrActivityFavoritos)
        // On favourites the refresh button is GONE, while it was VISIBLE on the random screen.
        assertEquals(View.GONE, refrescar.visibility)
        // The queue restarts only now, with favourites showing. The sleep and esperar { true } let
        // the late answer reach the looper before novedades is picked.
        red.start()
        Thread.sleep(300)
        Esperas.esperar { true }
        Esperas.elegir(main, R.id.menu_novedades)
        assertTrue(Esperas.fragmento(main) is FrActivityNovedades)
        assertEquals(main.getString(R.string.menu_novedades), main.title)
    }

    @Test
    fun puntuarAbreLaTiendaYSinTiendaLaWebYCompartirAbreElSelector() {
        val main = Esperas.arrancar()
        val app = RuntimeEnvironment.getApplication()
        Esperas.elegir(main, R.id.menu_agradecer)
        // Rating first tries the store URI for the app's id.
        assertEquals(Uri.parse("market://details?id=com.dordarel.wedraw"), shadowOf(main).nextStartedActivity.data)

        // No store app: ActivityNotFoundException, then the web page
        shadowOf(app).checkActivities(true)
        // With checkActivities(true), a start that no activity resolves throws. Only this web
        // intent is registered, so the store intent fails and the web one is expected instead.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dordarel.wedraw"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "navegador"; name = "Navegador" }
        })
        Esperas.elegir(main, R.id.menu_agradecer)
        assertEquals(web.data, shadowOf(main).nextStartedActivity.data)
        // Checking is switched off again, so the later share start is not resolved.
        shadowOf(app).checkActivities(false)

        Esperas.elegir(main, R.id.menu_compartir)
        val selector = shadowOf(main).nextStartedActivity
        // Sharing wraps a text/plain intent in a chooser, and the text must end with the store
        // details query.
        assertEquals(Intent.ACTION_CHOOSER, selector.action)
        val texto = selector.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", texto.type)
        assertTrue(texto.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.dordarel.wedraw"))
    }

    @Test
    fun sinConexionSoloFavoritosYCategoriasAbrenLoSuyo() {
        Esperas.sinConexion()
        val main = Esperas.arrancar()
        // With no connection at launch, the no-internet fragment is shown. The random entry keeps
        // it, and rating starts nothing.
        assertTrue(Esperas.fragmento(main) is FrActivityNoInternet)
        Esperas.elegir(main, R.id.menu_azar)
        assertTrue(Esperas.fragmento(main) is FrActivityNoInternet)
        Esperas.elegir(main, R.id.menu_agradecer)
        assertNull(shadowOf(main).nextStartedActivity)
        Esperas.elegir(main, R.id.menu_favoritos)
        assertTrue(Esperas.fragmento(main) is FrActivityFavoritos)
        Esperas.elegir(main, R.id.menu_anime)
        assertTrue(Esperas.fragmento(main) is FrActivityCategorias)
    }
}
