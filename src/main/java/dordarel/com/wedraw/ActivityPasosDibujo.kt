/*
 * Shows a drawing's steps one image at a time in a zoomable view, with previous and next arrows
 * and an "n/total" counter. On creation it picks a source for the step images. If a folder for the
 * drawing already exists in the app's files directory, it lists and sorts the local file names.
 * Otherwise it asks the API for the step list and loads the images from a remote base path. Both
 * buttons are handled by onClick, which reads arrayPasosDibujo at position numPaso - 1. Back and
 * up navigation go through an interstitial ad that ends the activity when closed.
 */
package dordarel.com.wedraw

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.api.URLHelper
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.utils.Resolucion
import dordarel.com.wedraw.utils.TiempoSesion

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.github.chrisbanes.photoview.PhotoView
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd

import java.io.File

import org.json.JSONArray
import org.json.JSONException

/**
 * Registered as the click listener for both arrows, so onClick tells them apart by comparing the
 * clicked view against each arrow.
 */
class ActivityPasosDibujo : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate; comprobarDibujoYaVotado dereferences it with !!.
     */
    var prefs: SharedPreferences? = null
    lateinit var mInterstitialAd: InterstitialAd
    lateinit var dibujo: PojoDibujo
    lateinit var carpetaDibujo: String
    /**
     * Step file names are appended to this directly, so the local branch ends it with "/", while
     * the remote branch uses the resolution prefix plus rutaCarpeta.
     */
    lateinit var rutaDeCargaDibujo: String
    /**
     * Counts from 1, so the image for step n is at list index n - 1.
     */
    var numPaso = 1
    /**
     * Taken from dibujo.pasosDibujo rather than from the list size, which is why the next arrow
     * checks both values.
     */
    var totalPasos = 0
    /**
     * Filled synchronously by cargarInterno for a local copy, or later by parsearDatos when the
     * API response arrives.
     */
    var arrayPasosDibujo = ArrayList<String>()
    var focoX: Float = 0f
    var focoY: Float = 0f


    override fun onClick(v: View?) {
        val image_dibujos_descargados = findViewById<PhotoView>(R.id.iv_pintar_paso)
        val escala = image_dibujos_descargados.scale

        if (v == findViewById<ImageView>(R.id.iv_pintar_anterior)) {
            // There is no step before the first, so the click is ignored.
            if (numPaso == 1) return
            if (numPaso == totalPasos) {
                findViewById<ImageView>(R.id.iv_pintar_siguiente).setImageResource(R.drawable.ic_siguiente1)
            }
            numPaso--

            val image = findViewById<PhotoView>(R.id.iv_pintar_paso)
            // The counter below updates at once, but the picture only changes when this load
            // completes; the callback also hides the loading spinner.
            GlideApp.with(image.context).asBitmap().load(rutaDeCargaDibujo + arrayPasosDibujo[numPaso - 1]).diskCacheStrategy(DiskCacheStrategy.DATA).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val progreso_carga_dibujo = findViewById<CircularProgressView>(R.id.pb_pasos_progreso_carga_dibujo)
                    progreso_carga_dibujo.visibility = View.GONE
                    findViewById<PhotoView>(R.id.iv_pintar_paso).setImageBitmap(resource)
                }
            })
            findViewById<TextView>(R.id.tv_pintar_pasos).text =
                    String.format("%d/%d", numPaso, totalPasos)

            if (numPaso == 1) {
                findViewById<ImageView>(R.id.iv_pintar_anterior).setImageResource(R.drawable.ic_anterior2)
            }

        } else if (v == findViewById<ImageView>(R.id.iv_pintar_siguiente)) {
            // Already on the last step, or the next step's image has not arrived yet, so there is
            // nothing further to show.
            if (numPaso == totalPasos || numPaso >= arrayPasosDibujo.size) return
            if (numPaso == 1) {
                findViewById<ImageView>(R.id.iv_pintar_anterior).setImageResource(R.drawable.ic_anterior1)
            }

            numPaso++

            val image = findViewById<PhotoView>(R.id.iv_pintar_paso)
            GlideApp.with(image.context).asBitmap().load(rutaDeCargaDibujo + arrayPasosDibujo[numPaso - 1]).diskCacheStrategy(DiskCacheStrategy.DATA).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val progreso_carga_dibujo = findViewById<CircularProgressView>(R.id.pb_pasos_progreso_carga_dibujo)
                    progreso_carga_dibujo.visibility = View.GONE
                    findViewById<PhotoView>(R.id.iv_pintar_paso).setImageBitmap(resource)
                }
            })
            findViewById<TextView>(R.id.tv_pintar_pasos).text =
                    String.format("%d/%d", numPaso, totalPasos)

            // Reaching the final step changes the next arrow's icon and may count the drawing as
            // finished.
            if (numPaso == totalPasos) {

                findViewById<ImageView>(R.id.iv_pintar_siguiente).setImageResource(R.drawable.ic_siguiente2)
                // The check also records the drawing, so popularidad is sent at most once per
                // drawing id for as long as the preference survives.
                if (!comprobarDibujoYaVotado()) {
                    val API = ControladorAPI(ServicioVolley())
                    API.popularidad(dibujo.idDibujo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_pasos)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Each key is a drawing id, set once that drawing's last step has been reached.
        prefs = getSharedPreferences("dibujos_terminados", MODE_PRIVATE)

        // The cast throws if the intent lacks a PojoDibujo extra.
        dibujo = intent.getSerializableExtra("PojoDibujo") as PojoDibujo

        carpetaDibujo = dibujo.rutaCarpeta

        Log.d("Pasos dibujo", " Iniciando mintersticialAD")

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        mInterstitialAd.loadAd(AdRequest.Builder().build())

        val API = ControladorAPI(ServicioVolley())

        // Trailing empty segments are dropped, so "x/lineas/gato/" gives ["x","lineas","gato"],
        // with nombreImagen "gato" and nombreTipo "lineas". The path needs at least two segments
        // for these indexes.
        val nombreCarpeta = dibujo.rutaCarpeta.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val nombreImagen = nombreCarpeta[nombreCarpeta.size - 1]
        val nombreTipo = nombreCarpeta[nombreCarpeta.size - 2]
        val archivoADescargar = "${WeDrawApplication.instance!!.filesDir.absolutePath}/$nombreTipo/$nombreImagen"

        val archivoDestinoCarpeta = File(archivoADescargar)

        // A local folder means the steps were saved earlier, so no network request is made.
        if (archivoDestinoCarpeta.exists()) {
            rutaDeCargaDibujo = WeDrawApplication.instance!!.filesDir.absolutePath + "/" + nombreTipo + "/" + nombreImagen + "/"

            cargarInterno()

        } else {
            rutaDeCargaDibujo = Resolucion.obtenerResolucionDibujo() + carpetaDibujo

            // The callback fills the step list; until it runs, the next arrow's size guard blocks
            // navigation.
            API.pasos(URLHelper.URL_PASOS_GET + dibujo.idDibujo) { array -> parsearDatos(array) }
        }

        // For a local copy, cargarInterno has already run by this point, so only the counter
        // depends on totalPasos here.
        totalPasos = dibujo.pasosDibujo
        setTitle(dibujo.tituloDibujo)

        findViewById<TextView>(R.id.tv_pintar_pasos).text = String.format("%d/%d", numPaso, totalPasos)
        findViewById<View>(R.id.iv_pintar_anterior).setOnClickListener(this)
        findViewById<View>(R.id.iv_pintar_siguiente).setOnClickListener(this)

        val adRequest = AdRequest.Builder().build()
        findViewById<AdView>(R.id.banner_pasos).loadAd(adRequest)
        // The banner becomes visible only from onAdLoaded.
        findViewById<AdView>(R.id.banner_pasos).adListener = object : AdListener() {
            override fun onAdLoaded() {
                val adView = findViewById<AdView>(R.id.banner_pasos)
                adView.visibility = View.VISIBLE
            }
        }

        findViewById<PhotoView>(R.id.iv_pintar_paso).setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            Log.d("photoview", "onscalechange $focusX - $focusY")
            focoX = focusX
            focoY = focusY
        }

        // Once an interstitial has been shown, the screen closes with finish() when the ad is
        // dismissed, not through volverActividadAnterior.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                finish()
            }
        }
    }

    /**
     * Returns true if the drawing id is already stored. Otherwise it stores the id and returns
     * false, so only the first call for a given id returns false.
     */
    private fun comprobarDibujoYaVotado(): Boolean {
        val editor = prefs!!.edit()
        if (prefs!!.getBoolean(dibujo.idDibujo.toString(), false)) {
            return true
        } else {
            editor.putBoolean(dibujo.idDibujo.toString(), true).apply()
        }
        return false
    }

    /**
     * Names are added in response order, so step n shows the nth entry rather than the one whose
     * num_paso is n. The entry with num_paso 1 also starts loading the first image. An entry whose
     * fields cannot be read is logged and left out.
     */
    private fun parsearDatos(array: JSONArray) {

        for (i in 0 until array.length()) {
            try {
                val objeto = array.getJSONObject(i)
                if (objeto.getInt("num_paso") == 1) {
                    val image_dibujos_descargados = findViewById<PhotoView>(R.id.iv_pintar_paso)
                    GlideApp.with(image_dibujos_descargados.context).asBitmap().load(rutaDeCargaDibujo + objeto.getString("imagen")).diskCacheStrategy(DiskCacheStrategy.DATA).into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            val progreso_carga_dibujo = findViewById<CircularProgressView>(R.id.pb_pasos_progreso_carga_dibujo)
                            progreso_carga_dibujo.visibility = View.GONE
                            findViewById<PhotoView>(R.id.iv_pintar_paso).setImageBitmap(resource)
                        }
                    })
                }

                arrayPasosDibujo.add(objeto.getString("imagen"))

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the same folder path as onCreate, collects the names of the regular files only, sorts
     * them into step order and loads the first one.
     */
    fun cargarInterno() {

        val nombreCarpeta = dibujo.rutaCarpeta.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val nombreImagen = nombreCarpeta[nombreCarpeta.size - 1]
        val nombreTipo = nombreCarpeta[nombreCarpeta.size - 2]
        val archivoADescargar = "${WeDrawApplication.instance!!.filesDir.absolutePath}/$nombreTipo/$nombreImagen"

        val archivoDestinoCarpeta = File(archivoADescargar)

        archivoDestinoCarpeta.listFiles()!!
                .filter { it.isFile }
                .forEach { arrayPasosDibujo.add(it.name) }

        // For "paso2.png" and "paso10.png", both reduce to "paso.png", so 2 - 10 < 0 puts paso2
        // first, whereas a plain string comparison would put paso10 first. Names with different
        // stems fall back to case-sensitive compareTo.
        arrayPasosDibujo.sortWith(object : Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                // Same name apart from the digits: order by step number
                return if (o1.replace("\\d".toRegex(), "").equals(o2.replace("\\d".toRegex(), ""), ignoreCase = true))
                    extractInt(o1) - extractInt(o2)
                else
                    o1.compareTo(o2)
            }

            // Joins every digit in the name, so "p1_v2.png" gives 12; a name with no digits gives
            // 0.
            internal fun extractInt(s: String): Int {
                val num = s.replace("\\D".toRegex(), "")
                return if (num.isEmpty()) 0 else Integer.parseInt(num)
            }
        })

        val photo_descargado = findViewById<PhotoView>(R.id.iv_pintar_paso)
        GlideApp.with(photo_descargado.context).asBitmap().load(rutaDeCargaDibujo + arrayPasosDibujo[0]).diskCacheStrategy(DiskCacheStrategy.DATA).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val progreso_carga_dibujo = findViewById<CircularProgressView>(R.id.pb_pasos_progreso_carga_dibujo)
                progreso_carga_dibujo.visibility = View.GONE
                findViewById<PhotoView>(R.id.iv_pintar_paso).setImageBitmap(resource)
            }
        })

    }

    /**
     * The ad is shown only if it has loaded and TiempoSesion allows it; in every other case the
     * screen is left immediately.
     */
    private fun mostrarIntersticial() {
        if (mInterstitialAd.isLoaded) {
            if (TiempoSesion.comprobrarTiempoIntersticial()) {
                mInterstitialAd.show()
            } else {
                volverActividadAnterior()
            }
        } else {
            volverActividadAnterior()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Calls the superclass directly, because the overridden onBackPressed would route back into
     * mostrarIntersticial.
     */
    fun volverActividadAnterior() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        mostrarIntersticial()
    }

    /**
     * Returning true marks the up action as handled, since mostrarIntersticial does the
     * navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        mostrarIntersticial()
        return true
    }


}
