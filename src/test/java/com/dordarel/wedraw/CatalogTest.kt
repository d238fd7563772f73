/*
 * Checks the catalog load end to end under Robolectric against the stub server, with MainViewModel
 * built from the app module's own providers and an on-device database. The test loads once and
 * checks drawings, categories, subcategories and subscription status. It then edits a stored row
 * and loads again to see that the local flags survive a reload.
 */
package com.dordarel.wedraw

import app.data.remote.DrawingsRemoteDataSource
import app.data.remote.LocalDataRepository
import app.di.AppModule
import app.ui.SubscriptionStatus
import app.drawing.sync.CatalogLoader
import com.dordarel.wedraw.ui.MainViewModel
import dordarel.com.wedraw.Esperas
import drawing.repo.CategoriesRepository
import drawing.repo.DrawingRepositoryImpl
import kotlinx.coroutines.runBlocking
import network.NetworkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import purchases.CustomerInfoSource
import wedraw.stubs.SketchServer

/** The newer generation's catalog load (MainViewModel.loadData) against the newer stub server. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        // The init block runs before the property initializers declared after it, so the server is
        // up before the data source is built.
        SketchServer.start()
    }

    private val remote = remoteDataSource()
    private val database = AppModule.provideDatabase(app)
    /**
     * One database serves both loads, so the second view model sees the rows the first one stored.
     */
    private val local = LocalDataRepository(AppModule.provideDrawingDao(database), AppModule.provideUnlockDao(database))

    /** MainViewModel with its dependencies as the app's component builds them (a new session each call). */
    companion object {
        /** The newer server's data source, as the app's module builds it. */
        fun remoteDataSource(): DrawingsRemoteDataSource {
            val retrofit = AppModule.provideRetrofit(AppModule.provideOkHttpClient())
            return DrawingsRemoteDataSource(AppModule.provideDrawingsService(retrofit), AppModule.provideCategoriesService(retrofit))
        }
    }

    private fun mainViewModel() = MainViewModel(
        CatalogLoader(CategoriesRepository(remote), DrawingRepositoryImpl(remote, local)), CustomerInfoSource(), NetworkManager(app))

    private fun loaded(vm: MainViewModel) = vm.apply {
        loadData()
        // Waits until both the drawings load and the subscription check have settled.
        Esperas.esperar { !drawingsState.value.isLoading && subscriptionState.value.subscriptionStatus != SubscriptionStatus.UNKNOWN }
    }

    @Test
    fun loadsDrawingsCategoriesAndSubcategoriesAndKeepsTheLocalFlags() {
        val vm = loaded(mainViewModel())
        val state = vm.drawingsState.value
        assertNull(state.error)
        assertEquals(SketchServer.DRAWINGS.map { it.id }, state.drawings.map { it.id })
        assertEquals(listOf("Animals", "Vehicles", "Nature"), state.categories.map { it.name_en })
        assertEquals(listOf(4, 4, 4), state.categories.map { it.n_tuts })
        assertEquals(6, state.subcategories.size)
        assertEquals(SubscriptionStatus.NOT_SUBSCRIBED, vm.subscriptionState.value.subscriptionStatus)

        runBlocking {
            // Drawing 2 must have been stored by the first load; the !! fails the test otherwise.
            val row = local.getDrawing(2)!!
            local.updateDrawing(row.copy(isFavorite = true, unlocked = true, isDownloaded = true))
        }
        // A fresh view model is used, so the flags can only come from the stored row.
        val again = loaded(mainViewModel()).drawingsState.value.drawings.first { it.id == 2 }
        assertTrue(again.isFavorite && again.unlocked && again.isDownloaded)
        assertEquals("Kitten", again.name_en)
    }
}
