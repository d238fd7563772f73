/*
 * Tests favourites, offline drawings and search through MainActivity's bottom navigation, with the
 * local store seeded before the activity starts. store fills the database from the remote catalog,
 * then rewrites the chosen drawings' favourite and downloaded flags and closes its own database
 * handle. start keeps the ActivityController in controller, so a test can later pause, stop,
 * restart and resume the same activity to make its screen reload. names reads the titles from
 * DrawingFullAdapter's currentList once the item count equals n.
 */
package com.dordarel.wedraw

import android.view.View
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.remote.LocalDataRepository
import app.di.AppModule
import com.dordarel.wedraw.ui.explore.offline.OfflineDrawingFragment
import com.dordarel.wedraw.ui.favorites.FavoritesFragment
import dordarel.com.wedraw.Esperas
import explore.adapter.DrawingFullAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import wedraw.stubs.SketchServer
import java.time.Duration

/** Favourites, offline drawings and search, reached through MainActivity's navigation. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        SketchServer.start()
    }

    /** Marks drawings as stored locally with these flags, as the app's own use cases store them. */
    private fun store(vararg ids: Int, favorite: Boolean = false, downloaded: Boolean = false) = runBlocking {
        val db = AppModule.provideDatabase(app)
        val local = LocalDataRepository(AppModule.provideDrawingDao(db), AppModule.provideUnlockDao(db))
        val repo = drawing.repo.DrawingRepositoryImpl(CatalogTest.remoteDataSource(), local)
        // getDrawings runs first so that the ids exist locally before they are updated.
        repo.getDrawings()
        for (id in ids) local.updateDrawing(local.getDrawing(id)!!.copy(isFavorite = favorite, isDownloaded = downloaded))
        db.close()
    }

    /**
     * The controller is set only by start, and using it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<MainActivity>

    private fun start(): Pair<MainActivity, NavHostFragment> {
        SketchServer.start()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        return main to main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    private fun names(rv: RecyclerView, n: Int): List<String> {
        // The default of -1 means a missing adapter never matches n, even when n is 0.
        Esperas.esperar { (rv.adapter?.itemCount ?: -1) == n }
        return (rv.adapter as DrawingFullAdapter).currentList.map { it.drawing.name_en }
    }

    @Test
    fun favoritesShowsTheStoredOnesAndOfflineTheGoPremiumButton() {
        // Ids 3 and 5 show as "Dog" and "Car", in that order, and the first row carries id 3.
        store(3, 5, favorite = true)
        val (main, host) = start()
        main.binding.bottomNav.selectedItemId = R.id.favoritesFragment
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is FavoritesFragment }
        val v = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val rv = v.findViewById<RecyclerView>(R.id.rv_list)!!
        assertEquals(listOf("Dog", "Car"), names(rv, 2))
        assertEquals(View.GONE, v.findViewById<View>(R.id.offline_background)!!.visibility)
        Esperas.esperar { rv.childCount > 0 }
        rv.getChildAt(0).findViewById<View>(R.id.drawingfull_card)!!.performClick()
        assertEquals(3, shadowOf(main).nextStartedActivity.getIntExtra("drawingId", -1))

        // offline, each reload keeps the subscription status: a non-subscriber can go premium
        Esperas.sinConexion()
        // Pausing and resuming runs the screen's resume path again, now without a connection.
        controller.pause().resume()
        val button = v.findViewById<Button>(R.id.go_premium_bt)!!
        Esperas.esperar { v.findViewById<View>(R.id.offline_background)!!.visibility == View.VISIBLE }
        // The button must be both enabled and showing the go-premium text.
        Esperas.esperar { button.isEnabled && button.text == main.getString(R.string.sbtn_go_premium) }
    }

    @Test
    fun offlineTheDownloadedOnesAndThePremiumButton() {
        store(2, 7, downloaded = true)
        Esperas.sinConexion()
        val (main, host) = start()
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is OfflineDrawingFragment }
        val v = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val rv = v.findViewById<RecyclerView>(R.id.offline_rv)!!
        // Ids 2 and 7 show as "Kitten" and "Plane", so the row at index 1 carries id 7.
        assertEquals(listOf("Kitten", "Plane"), names(rv, 2))
        Esperas.esperar { ShadowToast.getTextOfLatestToast() == main.getString(R.string.offline_title) }
        Esperas.esperar { rv.childCount > 0 }
        rv.getChildAt(1).findViewById<View>(R.id.drawingfull_card)!!.performClick()
        assertEquals(7, shadowOf(main).nextStartedActivity.getIntExtra("drawingId", -1))
        // The clock is advanced 1 s before the go-premium tap, as before the other taps in these
        // tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        v.findViewById<View>(R.id.go_premium_bt)!!.performClick()
        assertEquals("com.dordarel.wedraw.ui.premium.PremiumActivity", shadowOf(main).nextStartedActivity.component!!.className)

        // the downloads are gone: brought back from the background, the list is empty too
        store(2, 7)
        // A full stop and restart brings the screen back from the background, unlike the plain
        // pause and resume above.
        controller.pause().stop().restart().resume()
        assertEquals(listOf<String>(), names(rv, 0))

        // the connection is back: brought back from the background, the screen leaves for the explore home
        val cm = app.getSystemService(android.net.ConnectivityManager::class.java)
        // NetworkInfo and TYPE_WIFI are deprecated APIs, hence the suppression; the connected
        // state is set on the shadow of ConnectivityManager.
        @Suppress("DEPRECATION")
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true))
        controller.pause().stop().restart().resume()
        Esperas.esperar { host.navController.currentDestination?.id == R.id.exploreFragment }
    }

    @Test
    fun offlineWithNoDownloadsOnlyTheBackground() {
        Esperas.sinConexion()
        val (_, host) = start()
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment is OfflineDrawingFragment }
        val v = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        Esperas.esperar { v.findViewById<View>(R.id.offline_background)!!.visibility == View.VISIBLE }
        // The adapter is read directly and must hold 0 items while only the background shows.
        assertEquals(0, v.findViewById<RecyclerView>(R.id.offline_rv)!!.adapter!!.itemCount)
    }

    @Test
    fun searchShowsItsButtonAsWritten() {
        val (main, host) = start()
        main.binding.bottomNav.selectedItemId = R.id.searchFragment
        Esperas.esperar { host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<Button>(R.id.search_btn) != null }
        // The button text is compared with the literal string exactly as written.
        assertEquals("seeearch", host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<Button>(R.id.search_btn)!!.text.toString())
    }
}
