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
class CatalogoTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        SketchServer.start()
    }

    private val remote = remoto()
    private val database = AppModule.provideDatabase(app)
    private val local = LocalDataRepository(AppModule.provideDrawingDao(database), AppModule.provideUnlockDao(database))

    /** MainViewModel with its dependencies as the app's component builds them (a new session each call). */
    companion object {
        /** The newer server's data source, as the app's module builds it. */
        fun remoto(): DrawingsRemoteDataSource {
            val retrofit = AppModule.provideRetrofit(AppModule.provideOkHttpClient())
            return DrawingsRemoteDataSource(AppModule.provideDrawingsService(retrofit), AppModule.provideCategoriesService(retrofit))
        }
    }

    private fun mainViewModel() = MainViewModel(
        CatalogLoader(CategoriesRepository(remote), DrawingRepositoryImpl(remote, local)), CustomerInfoSource(), NetworkManager(app))

    private fun cargado(vm: MainViewModel) = vm.apply {
        loadData()
        Esperas.esperar { !drawingsState.value.isLoading && filtersState.value.subscriptionStatus != SubscriptionStatus.UNKNOWN }
    }

    @Test
    fun cargaDibujosCategoriasYSubcategoriasYGuardaLasMarcasLocales() {
        val vm = cargado(mainViewModel())
        val estado = vm.drawingsState.value
        assertNull(estado.error)
        assertEquals(SketchServer.DRAWINGS.map { it.id }, estado.drawings.map { it.id })
        assertEquals(listOf("Animals", "Vehicles", "Nature"), estado.categories.map { it.name_en })
        assertEquals(listOf(4, 4, 4), estado.categories.map { it.n_tuts })
        assertEquals(6, estado.subcategories.size)
        assertEquals(SubscriptionStatus.NOT_SUBSCRIBED, vm.filtersState.value.subscriptionStatus)

        runBlocking {
            val fila = local.getDrawing(2)!!
            local.updateDrawing(fila.copy(isFavorite = true, unlocked = true, isDownloaded = true))
        }
        val otraVez = cargado(mainViewModel()).drawingsState.value.drawings.first { it.id == 2 }
        assertTrue(otraVez.isFavorite && otraVez.unlocked && otraVez.isDownloaded)
        assertEquals("Kitten", otraVez.name_en)
    }
}
