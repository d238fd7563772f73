package dordarel.com.wedraw

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import dordarel.com.wedraw.pojos.PojoDibujo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wedraw.stubs.LienzoServer

/** Test helpers: the stub server, the app's own start chain, the network, menus and popups. */
object Esperas {

    /** Starts the older stub server (once) before the app reads its URL. */
    fun servidor(): LienzoServer = LienzoServer.start()

    /** Runs the main looper until the condition holds (Volley and Glide answer on it), or fails after 10 s. */
    fun esperar(condicion: () -> Boolean) {
        val fin = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condicion()) return
            check(System.currentTimeMillis() < fin) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The activity that [desde] started last, built and resumed as the system would. */
    fun <T : Activity> siguiente(desde: Activity, clase: Class<T>): T {
        val intent: Intent = shadowOf(desde).nextStartedActivity ?: error("no activity started")
        check(intent.component?.className == clase.name) { "started ${intent.component}" }
        return Robolectric.buildActivity(clase, intent).setup().get()
    }

    /** SplashScreen, launched as the launcher does, and the ActivityMain it opens. */
    fun arrancar(): ActivityMain {
        servidor()
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        return siguiente(splash, ActivityMain::class.java)
    }

    /** No connection from now on in this test. */
    @Suppress("DEPRECATION")
    fun sinConexion() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
    }

    /** Picks a drawer entry as a tap on it does. */
    fun elegir(main: ActivityMain, id: Int) {
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun fragmento(main: ActivityMain): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentoMain)

    /** Makes the shown fragment's view again, the fragment kept, and lets the server answer it. */
    fun rehacerVista(main: ActivityMain) {
        val f = fragmento(main)!!
        main.supportFragmentManager.beginTransaction().detach(f).commitNow()
        main.supportFragmentManager.beginTransaction().attach(f).commitNow()
        Thread.sleep(300)
        esperar { true }
    }

    /** The list that the popup menu opened by tapping [boton] shows. */
    private fun listaPopup(boton: View): ListView {
        boton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fun busca(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { busca(g.getChildAt(it)) } }
        return busca(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView)!!
    }

    /** The titles of the entries that the popup menu of [boton] shows. */
    fun entradas(boton: View): List<String> {
        val lista = listaPopup(boton)
        return (0 until lista.adapter.count).map { (lista.adapter.getItem(it) as MenuItemImpl).title.toString() }
    }

    /** Taps the popup menu's entry titled [titulo]. */
    fun pulsar(boton: View, titulo: String) {
        val lista = listaPopup(boton)
        val pos = (0 until lista.adapter.count).first { (lista.adapter.getItem(it) as MenuItemImpl).title.toString() == titulo }
        lista.performItemClick(null, pos, lista.adapter.getItemId(pos))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the grid's items and returns the row views of the first [n]. */
    fun filas(grid: RecyclerView, n: Int): List<View> {
        esperar { (grid.adapter?.itemCount ?: 0) >= n && grid.childCount >= minOf(n, 2) }
        return (0 until n).map { grid.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /** A drawing of the stub server's data set as the app's parsers build it. */
    fun dibujo(id: Int): PojoDibujo {
        val d = LienzoServer.DRAWINGS.first { it.id == id }
        return PojoDibujo(d.id, d.name, d.steps, d.image(), d.folder(), d.group.id).apply { categoria = d.group.category }
    }
}
