package com.dordarel.wedraw

import app.data.remote.DrawingsRemoteDataSource
import app.data.remote.LocalDataRepository
import app.di.AppModule
import app.download.DownloadDeps
import app.download.DownloadManager
import app.download.DrawingCompletenessCheck
import app.drawing.sync.CatalogLoader
import app.drawing.sync.DrawingDownloader
import app.drawing.sync.DrawingsRepositoryHolder
import app.drawing.sync.IsUnlockAvailableTodayUseCase
import app.drawing.sync.UnlockDrawingUseCase
import com.dordarel.wedraw.domain.model.Drawing
import com.dordarel.wedraw.domain.model.Unlock
import drawing.repo.CategoriesRepository
import drawing.repo.DrawingRepositoryImpl
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ErrorResult
import result.HttpError
import result.Loading
import result.PurchaseSuccess
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wedraw.stubs.SketchServer

/** The rules the newer screens rest on: unlocks, related drawings, downloads, and errors. */
@RunWith(RobolectricTestRunner::class)
class ReglasTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        SketchServer.start()
    }

    private val client = AppModule.provideOkHttpClient()
    private fun remote(retrofit: Retrofit) =
        DrawingsRemoteDataSource(AppModule.provideDrawingsService(retrofit), AppModule.provideCategoriesService(retrofit))
    private val remote = remote(AppModule.provideRetrofit(client))
    private val database = AppModule.provideDatabase(app)
    private val local = LocalDataRepository(AppModule.provideDrawingDao(database), AppModule.provideUnlockDao(database))
    private val repository = DrawingRepositoryImpl(remote, local)

    private fun dibujo(id: Int): Drawing = runBlocking { (repository.getDrawingById(id) as PurchaseSuccess).data }

    @Test
    fun comoMuchoTresDesbloqueosAlDia() = runBlocking {
        val desbloquear = UnlockDrawingUseCase(local, local)
        val disponible = IsUnlockAvailableTodayUseCase(local)
        val hoy = Unlock(LocalDate.of(2026, 12, 16))
        for (id in listOf(2, 5, 8)) {
            assertTrue(disponible.checkUnlockLimit(hoy))
            assertTrue(desbloquear.unlockDrawing(dibujo(id), hoy)!!.unlocked)
        }
        assertFalse(disponible.checkUnlockLimit(hoy))
        assertTrue(disponible.checkUnlockLimit(Unlock(hoy.unlockDate.plusDays(1))))
        assertTrue(local.getDrawing(5)!!.unlocked)
    }

    @Test
    fun relacionadosDeSuSubcategoriaYSeguirConSuCategoria() = runBlocking {
        val holder = DrawingsRepositoryHolder(repository)
        val gato = dibujo(1)
        assertEquals(listOf("Kitten"), holder.getRelated(gato).map { it.name_en })
        assertEquals(listOf("Puppy", "Kitten", "Dog"), holder.getContinueList(gato).map { it.name_en })
    }

    @Test
    fun unaDescargaCompletaSeMarcaYUnaIncompletaNo() = runBlocking {
        val deps = DownloadDeps(app, client)
        val descargar = DrawingDownloader(DownloadManager(deps), local)
        val perro = dibujo(3)
        assertEquals(PurchaseSuccess(Unit), descargar.downloadDrawing(perro))
        assertTrue(DrawingCompletenessCheck(perro, deps).check())
        assertTrue(local.getDrawing(3)!!.isDownloaded)
        File(app.filesDir, "d3/2.png").delete()
        assertFalse(DrawingCompletenessCheck(perro, deps).check())

        // the server has 3 steps of this drawing, not 5
        val coche = dibujo(5).copy(steps = 5)
        assertEquals(ErrorResult(HttpError(404)), descargar.downloadDrawing(coche))
        assertFalse(local.getDrawing(5)?.isDownloaded ?: false)
    }

    @Test
    fun sinServidorElCatalogoDevuelveElErrorDeRed() = runBlocking {
        val caido = remote(Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build())
        val catalogo = CatalogLoader(CategoriesRepository(caido), DrawingRepositoryImpl(caido, local))
        assertEquals(ErrorResult(Loading), catalogo.loadCatalog())
    }
}
