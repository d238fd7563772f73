/*
 * Shows a dialog-style preview of one drawing passed in the intent: its title, its step count and
 * an image loaded by Glide, plus four actions (favorite, download, draw and share). Favorite and
 * download state is read from DBHelper at start and kept in the favorito and descargado flags,
 * which choose the icons and guard repeated taps. Drawing opens ActivityPasosDibujo either
 * directly or after an interstitial ad, whose close listener performs the same navigation. Sharing
 * takes a snapshot of the preview frame, saves it as a cached PNG and hands it to other apps
 * through a FileProvider URI.
 */
package dordarel.com.wedraw

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.DownloaderKt
import dordarel.com.wedraw.utils.ImageViewCuadrada
import dordarel.com.wedraw.utils.Resolucion
import dordarel.com.wedraw.utils.TiempoSesion

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ActivityPreviaDibujo : Activity(), View.OnClickListener {

    lateinit var db: DBHelper
    /**
     * True when the drawing is stored as a favorite; guardarFavorito and eliminarFavorito flip it,
     * so onClick knows which way to toggle.
     */
    var favorito: Boolean = false
    lateinit var mInterstitialAd: InterstitialAd
    lateinit var dibujo: PojoDibujo
    /**
     * Set once the database reports the drawing as downloaded or a download has been started;
     * while it is true, further taps on the download button do nothing.
     */
    var descargado: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tapping outside the window closes the activity, which suits the dialog layout set below.
        this.setFinishOnTouchOutside(true)
        setContentView(R.layout.layout_dialog_dibujos)

        // Interstitial shown before opening the drawing steps
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Closing the ad loads a new one for next time and then continues to the drawing steps, so
        // the ad only delays the same navigation that mostrarIntersticial otherwise performs
        // directly.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                abrirActivityPasosDibujo()

            }
        }

        db = DBHelper(applicationContext)

        // The drawing arrives serialized under the "PojoDibujo" key; if the extra is missing or
        // has another type, this cast throws.
        dibujo = intent.getSerializableExtra("PojoDibujo") as PojoDibujo

        val tvTitulo = findViewById<TextView>(R.id.tv_previa_titulo)
        tvTitulo.text = dibujo.tituloDibujo

        val tvPasos = findViewById<TextView>(R.id.tv_previa_pasos)
        tvPasos.text = dibujo.pasosDibujo.toString()


        val ivDibujo = findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande)

        // The URL is the resolution-dependent prefix from Resolucion joined with the drawing's
        // path; DATA caching keeps the downloaded source on disk for later loads.
        GlideApp.with(ivDibujo.context)
                .asBitmap()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {

                        return true
                    }

                    // Returning true tells Glide the listener has handled the result, so the
                    // bitmap is set here by hand and the progress spinner is hidden at the same
                    // time.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                        val progressBar = findViewById<CircularProgressView>(R.id.pb_previa_progreso_carga_dibujo)
                        progressBar.visibility = View.GONE

                        findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande).setImageBitmap(resource)

                        return true
                    }
                })
                .load(Resolucion.obtenerResolucionDibujo() + dibujo.rutaDibujo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande))


        val btnFavoritos = findViewById<ImageView>(R.id.iv_previa_favoritos)
        btnFavoritos.setOnClickListener(this)

        val btnDescargar = findViewById<ImageView>(R.id.iv_previa_descargar)
        btnDescargar.setOnClickListener(this)

        val btnDibujar = findViewById<ImageView>(R.id.iv_previa_dibujar)
        btnDibujar.setOnClickListener(this)

        val btnCompartir = findViewById<ImageView>(R.id.iv_previa_compartir)
        btnCompartir.setOnClickListener(this)

        // Both flags start false and these checks can only set them to true, so the filled icons
        // appear only for drawings the database already records.
        comprobarFavorito(dibujo)
        if (favorito) findViewById<ImageView>(R.id.iv_previa_favoritos)
                .setImageResource(R.drawable.ic_favorito2)

        comprobarDescarga(dibujo)
        if (descargado) findViewById<ImageView>(R.id.iv_previa_descargar)
                .setImageResource(R.drawable.ic_descarga2)


    }


    /**
     * finish() removes the preview, so going back from the steps does not return to this dialog.
     */
    fun abrirActivityPasosDibujo() {
        val i = Intent(this, ActivityPasosDibujo::class.java)
        i.putExtra("PojoDibujo", dibujo)
        startActivity(i)
        finish()
    }

    /**
     * Each button is matched by comparing the clicked view with that button looked up by id.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<ImageView>(R.id.iv_previa_favoritos)) {
            if (favorito) {
                eliminarFavorito(dibujo)
                findViewById<ImageView>(R.id.iv_previa_favoritos)
                        .setImageResource(R.drawable.ic_favorito1)
            } else {
                guardarFavorito(dibujo)
                findViewById<ImageView>(R.id.iv_previa_favoritos)
                        .setImageResource(R.drawable.ic_favorito2)
            }
        } else if (v == findViewById<ImageView>(R.id.iv_previa_descargar)) {
            // The icon switches before iniciarDescarga runs, so the button shows the downloaded
            // state right away; descargado then blocks any repeat download.
            if (!descargado) {
                findViewById<ImageView>(R.id.iv_previa_descargar)
                        .setImageResource(R.drawable.ic_descarga2)
                iniciarDescarga()
            }
        } else if (v == findViewById<ImageView>(R.id.iv_previa_dibujar)) {
            mostrarIntersticial()
        } else if (v == findViewById<ImageView>(R.id.iv_previa_compartir)) {
            // The drawing cache renders the preview frame into a bitmap, and the app's paint
            // background color fills the transparent areas; the cache is turned off only after
            // compartirImagenNoPermiso has already written that bitmap to disk.
            findViewById<FrameLayout>(R.id.frame_previa).setDrawingCacheEnabled(true)
            findViewById<FrameLayout>(R.id.frame_previa).setDrawingCacheBackgroundColor(ContextCompat.getColor(this, R.color.paintsBackground))
            val bitmap = findViewById<FrameLayout>(R.id.frame_previa).getDrawingCache()
            compartirImagenNoPermiso(bitmap)
            findViewById<FrameLayout>(R.id.frame_previa).setDrawingCacheEnabled(false)

        }

    }

    private fun eliminarFavorito(dibujo: PojoDibujo) {
        db.eliminarFavorito(dibujo.idDibujo)
        favorito = false
    }

    override fun onBackPressed() {
        super.onBackPressed()
        db.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        db.close()
    }

    fun iniciarDescarga() {
        descargado = true
        DownloaderKt.descargarDibujo(dibujo, this)
    }


    fun guardarFavorito(dibujo: PojoDibujo) {
        db.insertarFavorito(dibujo)
        favorito = true
    }

    /**
     * This method only ever sets favorito to true, so it depends on the flag starting false, as it
     * does when onCreate calls it.
     */
    fun comprobarFavorito(dibujo: PojoDibujo) {

        if (db.comprobarFavorito(dibujo.idDibujo)) {
            favorito = true
        }
    }

    private fun comprobarDescarga(dibujo: PojoDibujo) {

        if (db.comprobarDescargado(dibujo.idDibujo)) {
            descargado = true
        }
    }

    /**
     * Writes the bitmap to a fixed cache file, then sends it with a text message through the
     * system share chooser.
     */
    private fun compartirImagenNoPermiso(bitmap:Bitmap){

        val mensaje = resources.getString(R.string.mensaje_compartir)+" - http://play.google.com/store/apps/details?id=$packageName"
        try {
            val cachePath = File(cacheDir, "images")
            val nombreImagen = "$cachePath/image.png"
            cachePath.mkdirs() // don't forget to make the directory
            val stream = FileOutputStream(nombreImagen) // overwrites this image every time
            // PNG is lossless, so the quality argument of 80 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream)
            stream.close()
        } catch (e: IOException) {
            // Without the image there is nothing to share.
            e.printStackTrace()
            return
        }

        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.png")
        // The FileProvider URI lets the receiving app read a file in this app's private cache
        // directory, using the read grant added to the intent below.
        val contentUri = FileProvider.getUriForFile(
                this,
                "com.dordarel.wedraw.fileprovider",
                newFile)


        if (contentUri != null) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION) // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, contentResolver.getType(contentUri))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.mensaje_compartir))
            shareIntent.putExtra(Intent.EXTRA_TEXT, mensaje)
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.descripcion_compartir_aplicacion)))
        }
    }



    /**
     * The ad is shown only when one has loaded and TiempoSesion allows it; in every other case the
     * steps open at once.
     */
    private fun mostrarIntersticial() {
        if (mInterstitialAd.isLoaded) {
            if (TiempoSesion.comprobrarTiempoIntersticial()) {
                mInterstitialAd.show()
            } else {
                abrirActivityPasosDibujo()
            }
        } else {
            abrirActivityPasosDibujo()
        }
    }
}
