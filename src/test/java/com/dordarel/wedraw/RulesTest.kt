/*
 * Builds the app's data layer by hand from AppModule providers (OkHttp client, Retrofit remote
 * source, database, LocalDataRepository and DrawingRepositoryImpl). It tests the use cases over
 * that layer without any UI: the daily unlock limit, related and continue lists, downloads and
 * their completeness, and the error for an unreachable server. The init block starting
 * SketchServer runs before the initializers written after it, because Kotlin runs init blocks and
 * property initializers in declaration order. drawing(id) casts the repository result to Success,
 * so a failed fetch ends the test with a ClassCastException.
 */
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
import java.net.SocketException
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.ErrorResult
import result.HttpError
import result.ConnectionError
import result.Success
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wedraw.stubs.SketchServer

/** The rules the newer screens rest on: unlocks, related drawings, downloads, and errors. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {

    private val app = RuntimeEnvironment.getApplication()

    init {
        SketchServer.start()
    }

    private val client = AppModule.provideOkHttpClient()
    /**
     * Taking the Retrofit as a parameter lets a test build a remote source against another base
     * URL, as the last test does.
     */
    private fun remote(retrofit: Retrofit) =
        DrawingsRemoteDataSource(AppModule.provideDrawingsService(retrofit), AppModule.provideCategoriesService(retrofit))
    private val remote = remote(AppModule.provideRetrofit(client))
    private val database = AppModule.provideDatabase(app)
    private val local = LocalDataRepository(AppModule.provideDrawingDao(database), AppModule.provideUnlockDao(database))
    private val repository = DrawingRepositoryImpl(remote, local)

    /**
     * runBlocking lets plain test code call the suspending getDrawingById.
     */
    private fun drawing(id: Int): Drawing = runBlocking { (repository.getDrawingById(id) as Success).data }

    @Test
    fun atMostThreeUnlocksADay() = runBlocking {
        val unlock = UnlockDrawingUseCase(local, local)
        val available = IsUnlockAvailableTodayUseCase(local)
        val today = Unlock(LocalDate.of(2026, 12, 16))
        // Before each of the three unlocks on the same day checkUnlockLimit is true. After the
        // third it is false, and for the following day it is true again.
        for (id in listOf(2, 5, 8)) {
            assertTrue(available.checkUnlockLimit(today))
            assertTrue(unlock.unlockDrawing(drawing(id), today)!!.unlocked)
        }
        assertFalse(available.checkUnlockLimit(today))
        assertTrue(available.checkUnlockLimit(Unlock(today.unlockDate.plusDays(1))))
        // Reading drawing 5 back from local shows the unlock is stored there, not only returned by
        // unlockDrawing.
        assertTrue(local.getDrawing(5)!!.unlocked)
    }

    @Test
    fun relatedFromItsSubcategoryAndContinueWithItsCategory() = runBlocking {
        val holder = DrawingsRepositoryHolder(repository)
        val cat = drawing(1)
        assertEquals(listOf("Kitten"), holder.getRelated(cat).map { it.name_en })
        // For drawing 1, getRelated gives only "Kitten", while getContinueList gives three names
        // in exactly this order.
        assertEquals(listOf("Puppy", "Kitten", "Dog"), holder.getContinueList(cat).map { it.name_en })
    }

    @Test
    fun aCompleteDownloadIsMarkedAndAnIncompleteOneIsNot() = runBlocking {
        val deps = DownloadDeps(app, client)
        val downloader = DrawingDownloader(DownloadManager(deps), local)
        val dog = drawing(3)
        assertEquals(Success(Unit), downloader.downloadDrawing(dog))
        assertTrue(DrawingCompletenessCheck(dog, deps).check())
        assertTrue(local.getDrawing(3)!!.isDownloaded)
        // Once one step file under filesDir is deleted, check() turns false even though
        // isDownloaded was set.
        File(app.filesDir, "d3/2.png").delete()
        assertFalse(DrawingCompletenessCheck(dog, deps).check())

        // the server has 3 steps of this drawing, not 5
        val car = drawing(5).copy(steps = 5)
        // Asking for more steps than the server holds yields HttpError(404), and drawing 5 is then
        // not marked downloaded.
        assertEquals(ErrorResult(HttpError(404)), downloader.downloadDrawing(car))
        assertFalse(local.getDrawing(5)?.isDownloaded ?: false)

        // the connection drops halfway through each step: no half-written step passes for a whole one
        val dropping = client.newBuilder().addInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // bytes() reads the whole body, and half keeps only its first bytes.size / 2 bytes; a
            // 1000-byte step gives 500.
            val bytes = response.body!!.bytes()
            val half = Buffer().write(bytes, 0, bytes.size / 2)
            val cut = object : ForwardingSource(half) {
                // When the half is used up, read returns -1, and the override throws
                // SocketException there instead of reporting end of stream.
                override fun read(sink: Buffer, byteCount: Long) = super.read(sink, byteCount).also { if (it == -1L) throw SocketException("reset") }
            }
            response.newBuilder().body(cut.buffer().asResponseBody(response.body!!.contentType())).build()
        }.build()
        val cat = drawing(1)
        assertEquals(ErrorResult(ConnectionError), DrawingDownloader(DownloadManager(DownloadDeps(app, dropping)), local).downloadDrawing(cat))
        // The check uses deps, which shares app's filesDir with the dropping client's
        // DownloadDeps, so it inspects the files that download left behind.
        assertFalse(DrawingCompletenessCheck(cat, deps).check())
    }

    @Test
    fun withoutServerTheCatalogReturnsTheNetworkError() = runBlocking {
        // With nothing answering at this address every call fails to connect, and loadCatalog is
        // expected to report ConnectionError.
        val down = remote(Retrofit.Builder().baseUrl("http://127.0.0.1:1/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build())
        val catalog = CatalogLoader(CategoriesRepository(down), DrawingRepositoryImpl(down, local))
        assertEquals(ErrorResult(ConnectionError), catalog.loadCatalog())
    }
}
