/*
 * Drives DrawActivity under Robolectric with native graphics against the stub server. It covers
 * loading, offline retry, unlocking by video, the daily unlock limit, subscription gating of ads
 * and premium drawings, step-by-step drawing with votes, mirroring, favourites, sharing,
 * downloading, and the exit interstitial and rating dialog. Each test opens the screen through
 * openDrawing, which starts the server and waits for the drawing and the subscription status to
 * load. Purchases.subscribedForTests and common.drawingStartedAt are static switches that the
 * tests set and reset clears after each test.
 */
package com.dordarel.wedraw

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.bottomsheet.InfoItem
import app.data.remote.LocalDataRepository
import app.di.AppModule
import app.draw.state.DownloadStatus
import app.ui.SubscriptionStatus
import com.dordarel.wedraw.data.model.entity.UnlockEntity
import com.dordarel.wedraw.ui.explore.draw.DrawActivity
import com.dordarel.wedraw.ui.premium.PremiumActivity
import com.google.android.gms.ads.AdView
import com.revenuecat.purchases.Purchases
import dordarel.com.wedraw.Esperas
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import wedraw.stubs.SketchServer
import java.io.File
import java.time.Duration
import java.time.LocalDate

/** The draw screen against the newer stub server, started as the navigation starts it (drawingId). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawTest {

    @After
    fun reset() {
        // This static state would otherwise leak into later tests.
        Purchases.subscribedForTests = false
        common.drawingStartedAt = 0L
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun openDrawing(id: Int): DrawActivity {
        SketchServer.start()
        val intent = Intent(app, DrawActivity::class.java).putExtra("drawingId", id)
        // setup() takes the activity through create, start and resume, as a real launch would.
        val draw = Robolectric.buildActivity(DrawActivity::class.java, intent).setup().get()
        Esperas.esperar { !draw.viewModel.drawingState.value.isLoading && draw.viewModel.drawingState.value.subscriptionStatus != SubscriptionStatus.UNKNOWN }
        // Without this advance, the first tap in a test could fall inside the guard's window and
        // be ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))   // past the buttons' double-tap guard
        return draw
    }

    private fun string(id: Int) = app.getString(id)

    /** Starts drawing with one of the three options; non-subscribers see the interstitial first. */
    private fun startDrawing(draw: DrawActivity) {
        draw.binding.drawScreenBt.performClick()
        // The wait covers both paths: it ends only once the label reads step 1 and finishPending
        // is false.
        Esperas.esperar { draw.binding.stepsControl.text.startsWith("Step 1 ") && !draw.finishPending }
    }

    /** The rows the "more" sheet shows, by title. */
    private fun rows(draw: DrawActivity): Map<String, View> {
        // The sheet is opened only if it is not already added, so calling rows twice reuses it.
        if (draw.menuBottomSheet?.isAdded != true) draw.binding.toolbar.menu.performIdentifierAction(R.id.more, 0)
        val list = { draw.menuBottomSheet!!.binding.root }
        // Waits until every adapter item has a row laid out, so the map below covers all of them.
        Esperas.esperar { draw.menuBottomSheet!!.view != null && list().childCount == list().adapter!!.itemCount }
        // Each row is keyed by its item's title string, read from the adapter's list at the same
        // index.
        return (0 until list().childCount).associate { i ->
            string(((list().adapter as adapter.InfoItemAdapter).currentList[i] as InfoItem).title) to list().getChildAt(i)
        }
    }

    /** Taps the toolbar's back arrow. */
    private fun tapBack(draw: DrawActivity) =
        (0 until draw.binding.toolbar.childCount).map { draw.binding.toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()

    private fun tapRow(draw: DrawActivity, title: Int) {
        rows(draw)[string(title)]!!.findViewById<View>(R.id.info_item_view)!!.performClick()
        Esperas.esperar { true }
    }

    @Test
    fun loadsTheDrawingItsPreviewAndRelatedAndARelatedOneSwitchesIt() {
        // Drawing 1 is Cat, and its related list starts with Kitten.
        val draw = openDrawing(1)
        assertEquals("Cat", draw.binding.toolbar.title)
        Esperas.esperar { draw.binding.previewIv.drawable != null }
        val related = draw.binding.relatedDrawings
        Esperas.esperar { related.recycler.childCount > 0 }
        assertEquals(View.VISIBLE, related.root.visibility)
        assertEquals(View.GONE, related.sectionMore.visibility)
        val kitten = related.recycler.getChildAt(0)
        assertEquals("Kitten", kitten.findViewById<TextView>(R.id.drawing_name_tv)!!.text.toString())
        // Picking a related drawing reloads this same screen, and the checks right after the tap
        // see its loading state.
        kitten.findViewById<View>(R.id.drawing_card)!!.performClick()
        assertEquals(View.VISIBLE, draw.binding.lottieAv.visibility)   // while it loads, the animation alone
        assertEquals(View.GONE, draw.binding.drawLayout.visibility)
        Esperas.esperar { draw.binding.toolbar.title == "Kitten" }
    }

    @Test
    fun offlineShowsTheBackgroundAndRetryLoadsOnceOnline() {
        // The connection is cut before the screen opens, so the first load finds no network.
        Esperas.sinConexion()
        val draw = openDrawing(1)
        assertEquals(View.VISIBLE, draw.binding.offlineBack.root.visibility)
        assertEquals(View.GONE, draw.binding.drawLayout.visibility)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        draw.binding.offlineBack.retryBtn.performClick()
        Esperas.esperar { draw.binding.drawLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, draw.binding.offlineBack.root.visibility)
    }

    @Test
    fun aPremiumDrawingUnlocksByWatchingAVideo() {
        // Drawing 2 is premium; without a subscription it shows the unlock button and the
        // go-premium text.
        val draw = openDrawing(2)
        assertEquals(View.VISIBLE, draw.binding.unlockDrawingBt.visibility)
        assertEquals(string(R.string.go_premium), draw.binding.mainBt.text.toString())
        Esperas.esperar { draw.binding.unlockDrawingBt.text == string(R.string.unlock_with_ad_button) }
        draw.binding.unlockDrawingBt.performClick()
        Esperas.esperar { draw.binding.unlockDrawingBt.visibility == View.GONE }
        assertTrue(draw.viewModel.drawingState.value.drawing!!.unlocked)
        assertEquals(string(R.string.start_drawing), draw.binding.mainBt.text.toString())
    }

    @Test
    fun theFourthUnlockOfTheDayIsRefused() {
        // Three unlocks dated today, as the epoch day of LocalDate.now(), fill the day's quota
        // before the screen opens, so the tap below is the fourth.
        runBlocking {
            val db = AppModule.provideDatabase(app)
            val local = LocalDataRepository(AppModule.provideDrawingDao(db), AppModule.provideUnlockDao(db))
            repeat(3) { local.insertUnlock(UnlockEntity(unlockDate = LocalDate.now().toEpochDay())) }
            // Closing this handle leaves the rows on disk for the screen's own database.
            db.close()
        }
        val draw = openDrawing(2)
        Esperas.esperar { draw.binding.unlockDrawingBt.text == string(R.string.videoad_limit_button) }
        draw.binding.unlockDrawingBt.performClick()
        assertEquals(string(R.string.videoad_limit_toast), ShadowToast.getTextOfLatestToast())
        assertFalse(draw.viewModel.drawingState.value.drawing!!.unlocked)
    }

    @Test
    fun forASubscriberPremiumIsOpenAndThereIsNoBanner() {
        // Set before opening, so the subscription status read during loading is already
        // subscribed.
        Purchases.subscribedForTests = true
        val draw = openDrawing(2)
        assertEquals(View.GONE, draw.binding.unlockDrawingBt.visibility)
        assertEquals(string(R.string.start_drawing), draw.binding.mainBt.text.toString())
        assertEquals(0, draw.binding.adviewContainer.childCount)
    }

    @Test
    fun withoutSubscriptionThereIsABanner() {
        val draw = openDrawing(1)
        // The banner is added after loading, hence the wait.
        Esperas.esperar { draw.binding.adviewContainer.childCount == 1 }
        assertTrue(draw.binding.adviewContainer.getChildAt(0) is AdView)
    }

    @Test
    fun drawStepByStepAndTheLastStepVotes() {
        val server = SketchServer.start()
        // Votes are counted before the test, so the check below looks only for this run's
        // increase; the count is 0 if drawing 1 has none yet.
        val votes = server.finishedVotes[1] ?: 0
        val draw = openDrawing(1)   // two steps
        startDrawing(draw)
        assertEquals(View.VISIBLE, draw.binding.drawControls.visibility)
        assertEquals("Step 1 of 2", draw.binding.stepsControl.text.toString())
        assertFalse(draw.binding.prevBt.isEnabled)
        draw.binding.nextBt.performClick()
        Esperas.esperar { !draw.finishPending && draw.binding.stepsControl.text == "Step 2 of 2" }
        assertFalse(draw.binding.nextBt.isEnabled)
        // Reaching the last step sends the finished vote, which the stub server counts.
        Esperas.esperar { server.finishedVotes[1] == votes + 1 }
        draw.binding.prevBt.performClick()
        // Going back also reloads the preview for step 1.
        Esperas.esperar { draw.binding.stepsControl.text == "Step 1 of 2" && draw.binding.previewIv.drawable != null }
    }

    @Test
    fun theMirrorFlipsTheDrawing() {
        val draw = openDrawing(1)
        startDrawing(draw)
        assertTrue(draw.binding.toolbar.menu.findItem(R.id.mirror).isVisible)
        draw.binding.toolbar.menu.performIdentifierAction(R.id.mirror, 0)
        // A scaleX of -1 flips the preview horizontally.
        Esperas.esperar { draw.binding.previewIv.scaleX == -1f }
    }

    @Test
    fun favoriteFromTheMenuIsStoredAndVoted() {
        val server = SketchServer.start()
        val votes = server.favoriteVotes[1] ?: 0
        val draw = openDrawing(1)
        tapRow(draw, R.string.title_add_favorite)
        // Both the stored flag and the server's favourite vote must change.
        Esperas.esperar { draw.viewModel.drawingState.value.drawing!!.isFavorite && server.favoriteVotes[1] == votes + 1 }
        // Afterwards the menu row's title switches from add-favourite to favourite.
        Esperas.esperar { rows(draw).containsKey(string(R.string.title_favorite)) }
    }

    @Test
    fun shareSendsTheImageThroughTheFileProvider() {
        // FileProvider keeps its roots statically; an earlier test's data folder must not be one of them.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val draw = openDrawing(1)
        Esperas.esperar { draw.binding.previewIv.drawable != null }
        tapRow(draw, R.string.title_share)
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual send intent with the
        // image's URI.
        val chooser = shadowOf(draw).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI's authority must match the app's FileProvider declaration.
        assertEquals("com.dordarel.wedraw.fileprovider", uri.authority)
        // The image is written as images/image.png in the cache folder and must not be empty.
        assertTrue(File(File(draw.cacheDir, "images"), "image.png").length() > 0)
    }

    @Test
    fun unpaidDownloadOpensThePaywallAndItsResultReloadsTheDrawing() {
        val draw = openDrawing(2)
        tapRow(draw, R.string.title_download)
        // Without a subscription, the download row starts PremiumActivity for a result instead of
        // downloading.
        val payment = shadowOf(draw).nextStartedActivityForResult
        assertEquals(PremiumActivity::class.java.name, payment.intent.component!!.className)
        assertEquals(DownloadStatus.NOT_DOWNLOADED, draw.viewModel.drawingState.value.downloadedState)
        Purchases.subscribedForTests = true
        // The paywall's OK result, with premium_result true, makes the screen reload, and that
        // reload reads the subscribed switch set just above.
        shadowOf(draw).receiveResult(payment.intent, Activity.RESULT_OK, Intent().putExtra("premium_result", true))
        Esperas.esperar { !draw.viewModel.drawingState.value.shouldAllowToUnlock && draw.binding.unlockDrawingBt.visibility == View.GONE }
    }

    @Test
    fun aSubscriberDownloadsTheDrawing() {
        Purchases.subscribedForTests = true
        val draw = openDrawing(3)   // four steps
        tapRow(draw, R.string.title_download)
        Esperas.esperar { draw.viewModel.drawingState.value.downloadedState == DownloadStatus.DOWNLOADED }
        // A download writes each step as d3/1.png to d3/4.png in the app's files folder.
        assertTrue((1..4).all { File(File(draw.filesDir, "d3"), "$it.png").exists() })

        // Opened again, the drawing comes from the device, and so do its steps: a red first step here.
        val red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Step 1 on disk is overwritten with a solid red image; if the reopened screen showed the
        // server's step instead, the pixel check below would fail.
        File(File(draw.filesDir, "d3"), "1.png").outputStream().use { red.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val again = openDrawing(3)
        assertTrue(again.viewModel.drawingState.value.drawing!!.isDownloaded)
        Esperas.esperar { again.binding.previewIv.drawable != null }   // the last step's preview first
        startDrawing(again)
        val step = (again.binding.previewIv.drawable as BitmapDrawable).bitmap
        // The bitmap is copied to ARGB_8888 before reading a pixel, whatever config it was decoded
        // in.
        assertEquals(Color.RED, step.copy(Bitmap.Config.ARGB_8888, false).getPixel(0, 0))
    }

    @Test
    fun leavingWithoutSubscriptionShowsTheInterstitialAndAfterTenMinutesTheRating() {
        val draw = openDrawing(1)
        // Waits for the interstitial to load, so back has one to show.
        Esperas.esperar { draw.adBannerController?.interstitialAd != null }
        draw.onBackPressed()
        assertFalse(draw.isFinishing)   // the interstitial shows first
        Esperas.esperar { draw.isFinishing }

        val another = openDrawing(1)
        startDrawing(another)
        // Moving the start time back ten minutes makes this exit count as a long session without
        // any waiting.
        common.drawingStartedAt -= 600_000L   // ten minutes of drawing
        another.onBackPressed()   // system back asks as the toolbar's arrow does
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.bt_nothanks)!!.performClick()
        Esperas.esperar { another.isFinishing }
        // Declining still records in the activity's preferences that the dialog was shown.
        assertTrue(another.getPreferences(Context.MODE_PRIVATE).getBoolean("ratedialog_shown", false))

        val third = openDrawing(1)   // asked once: the next exit leaves at once
        startDrawing(third)
        tapBack(third)
        Esperas.esperar { third.isFinishing }
        // No newer dialog appeared: the latest one is still the declined one.
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }
}
