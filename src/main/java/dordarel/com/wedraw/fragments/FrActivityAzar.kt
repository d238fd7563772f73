/*
 * Shows one drawing picked by ControladorAPI.azar and lets the user act on it. The JSON answer is
 * parsed into the single shared dibujo, along with the grupoYCategoria label.
 * cargarDibujoEnPantalla then loads the image with Glide and fills the texts, the favourite icon
 * and the popup menu from DBHelper. Taps open ActivityPasosDibujo, sometimes after an interstitial
 * ad, toggle the favourite, or open the popup to download the drawing or list its group.
 * cargarDibujoEnPantalla reads database and popup, so both must be set up before the answer is
 * handled.
 */
package dordarel.com.wedraw.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment

import dordarel.com.wedraw.ActivityDibujos
import dordarel.com.wedraw.ActivityPasosDibujo
import dordarel.com.wedraw.GlideApp
import dordarel.com.wedraw.R
import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.InterfazServicioVolley
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.Categorias
import dordarel.com.wedraw.utils.DownloaderKt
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
import com.tonyodev.fetch2.Fetch

import org.json.JSONArray
import org.json.JSONException

/**
 * Acts as the click listener for its own three icons, so onClick tells them apart by comparing the
 * tapped view with each one found in the layout.
 */
class FrActivityAzar : Fragment(), View.OnClickListener {
    lateinit var popup: PopupMenu
    lateinit var mInterstitialAd: InterstitialAd
    lateinit var grupoYCategoria: String
    /**
     * The one drawing object for this screen: parsearDatos writes it in place, and the ad, popup,
     * favourite and steps handlers all read it.
     */
    val dibujo = PojoDibujo()
    lateinit var database: DBHelper
    lateinit var mainFetch: Fetch

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val vista: View = inflater.inflate(R.layout.layout_fragmento_azar, container, false)
        database = DBHelper(context)
        database.comprobarDescargado(dibujo.idDibujo)
        return vista
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val volley: InterfazServicioVolley = ServicioVolley()
        // An answer that comes after the view is gone has nowhere to show.
        ControladorAPI(volley).azar { if (this@FrActivityAzar.view != null) this.parsearDatos(it) }

        // The ad is requested as soon as the view exists, so that it may already be loaded when
        // the user taps the paint icon.
        mInterstitialAd = InterstitialAd(context)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        mInterstitialAd.adListener = object : AdListener() {
            // Reloads first so a later tap has a fresh ad, then opens the steps, so closing the ad
            // always leads to the drawing.
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                abrirActivityPasosDibujo()
            }
        }

        // The menu is anchored to the menu icon, and onClick shows it when that icon is tapped.
        popup = PopupMenu(requireContext(), requireView().findViewById<ImageView>(R.id.iv_azar_menu))
        val inflater = popup.menuInflater
        inflater.inflate(R.menu.menu_azar_desplegable, popup.menu)

        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.azar_descargar_popup -> {
                    DownloaderKt.descargarDibujo(dibujo, requireContext())
                    // Hides the item at index 1 after a download starts, the same item
                    // cargarDibujoEnPantalla hides when the drawing is already stored.
                    popup.menu.getItem(1).isVisible = false
                }
                R.id.azar_relacionados_popup -> {
                    val intent = Intent(context, ActivityDibujos::class.java)
                    // The group id travels as a String extra, and the screen title is built from
                    // the related-drawings text followed by the drawing's title.
                    intent.putExtra("id_grupo", dibujo.grupo.toString())
                    intent.putExtra("nombre_grupo", "${requireContext().resources.getString(R.string.relacionados_con_dibujo)} ${dibujo.tituloDibujo}")
                    context?.startActivity(intent)
                }
            }
            true
        }

        requireView().findViewById<ImageView>(R.id.iv_azar_menu).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_azar_pintar).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_azar_favorito).setOnClickListener(this)
    }

    private fun parsearDatos(json: JSONArray) {

        // Every entry writes into the same dibujo, so with several entries each later one
        // overwrites the fields of the one before. An entry that throws part way keeps the fields
        // it set before the bad key.
        for (i in 0 until json.length()) {
            try {
                val objeto = json.getJSONObject(i)
                dibujo.idDibujo = objeto.getInt("id_dibujo")
                dibujo.grupo = objeto.getInt("id_grupo")
                dibujo.pasosDibujo = objeto.getInt("pasos")
                dibujo.rutaDibujo = objeto.getString("imagen")
                dibujo.tituloDibujo = objeto.getString("nombre")
                dibujo.rutaCarpeta = objeto.getString("carpeta_dibujo")
                dibujo.grupo = objeto.getInt("id_grupo")
                dibujo.categoria = objeto.getInt("id_categoria")
                Log.d("AZAR", "categoria: " + dibujo.categoria)
                // A category the app doesn't know yet (ERROR) has no title: the update text stands in for it.
                val categoriaAzar = Categorias.obtenerCategoriaById(objeto.getInt("id_categoria"))
                val tituloCategoria = if (categoriaAzar == Categorias.ERROR) R.string.actualizar_popup else categoriaAzar.titulo
                // Builds a label of the form "  ·  <category title> - <nombre_grupo>", with the
                // leading spaces and dot separating it from the step count shown beside it.
                grupoYCategoria = String.format("  ·  %s - %s", getString(tituloCategoria), objeto.getString("nombre_grupo"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // grupoYCategoria is set last: without it no entry was read whole, and there is nothing to show.
        if (::grupoYCategoria.isInitialized) cargarDibujoEnPantalla()
    }

    fun cargarDibujoEnPantalla() {
        // Asked here, once the id is known, to decide below whether the download item stays
        // visible.
        val existe = database.comprobarDescargado(dibujo.idDibujo)
        GlideApp.with(requireView().findViewById<ImageView>(R.id.iv_pintar_paso)).asBitmap().listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                requireView().findViewById<CircularProgressView>(R.id.pb_azar_progreso_carga_dibujo).visibility = View.GONE
                return false
            }

            // Returning true tells Glide the bitmap was handled here, which is why it is put into
            // the ImageView by hand. onLoadFailed returns false, so Glide still runs its own
            // failure handling after the spinner is hidden.
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                requireView().findViewById<CircularProgressView>(R.id.pb_azar_progreso_carga_dibujo).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.iv_pintar_paso).setImageBitmap(resource)
                return true
            }
        })
                .load(Resolucion.obtenerResolucionDibujo() + dibujo.rutaDibujo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(requireView().findViewById<ImageView>(R.id.iv_pintar_paso))

        // Only ic_favorito2 is set here; the default icon from the layout stays when the drawing
        // is not a favourite.
        if (existe) popup.menu.getItem(1).isVisible = false
        if (database.comprobarFavorito(dibujo.idDibujo))
            requireView().findViewById<ImageView>(R.id.iv_azar_favorito).setImageResource(R.drawable.ic_favorito2)

        requireView().findViewById<TextView>(R.id.tv_azar_nombre).text = dibujo.tituloDibujo
        requireView().findViewById<TextView>(R.id.tv_azar_pasos).text = dibujo.pasosDibujo.toString()
        requireView().findViewById<TextView>(R.id.tv_azar_categoria).text = grupoYCategoria
    }

    override fun onClick(view: View) {
        if (view == requireView().findViewById<ImageView>(R.id.iv_azar_pintar)) {
            mostrarIntersticial()
        } else if (view == requireView().findViewById<ImageView>(R.id.iv_azar_favorito)) {
            // The toggle follows the database, not the icon: a drawing stored as a favourite is
            // removed and shows ic_favorito1, and any other is inserted and shows ic_favorito2.
            if (!database.comprobarFavorito(dibujo.idDibujo)) {
                requireView().findViewById<ImageView>(R.id.iv_azar_favorito).setImageResource(R.drawable.ic_favorito2)
                database.insertarFavorito(dibujo)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_azar_favorito).setImageResource(R.drawable.ic_favorito1)
                database.eliminarFavorito(dibujo.idDibujo)
            }
        } else if (view == requireView().findViewById<ImageView>(R.id.iv_azar_menu)) {
            popup.show()
        }
    }

    private fun mostrarIntersticial() {
        // The ad shows only when it is loaded and TiempoSesion allows it. In every other case the
        // steps open at once, and after a shown ad they open from onAdClosed.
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

    fun abrirActivityPasosDibujo() {
        val intent = Intent(context, ActivityPasosDibujo::class.java)
        // The whole drawing object goes to ActivityPasosDibujo as one extra, so that screen needs
        // no second request to know which drawing to show.
        intent.putExtra("PojoDibujo", dibujo)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the three listeners so the views being torn down no longer point back to this
        // fragment.
        requireView().findViewById<ImageView>(R.id.iv_azar_favorito).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.iv_azar_pintar).setOnClickListener(null)
        requireView().findViewById<ImageView>(R.id.iv_azar_menu).setOnClickListener(null)
    }
}
