/*
 * Binds a list of drawings to a RecyclerView. Each row shows a title, a step count, a downloaded
 * mark and a Glide-loaded preview, plus a popup menu to draw, download, favourite, open related
 * drawings or update the app. Downloaded and favourite state is read from DBHelper on each bind
 * and written back from the menu. Choosing to draw stores the drawing, then either shows an
 * interstitial ad whose close listener opens the steps screen or opens that screen directly. Rows
 * whose category the app doesn't know get an update message, an update menu and a different
 * preview screen.
 */
package dordarel.com.wedraw.adapters

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import dordarel.com.wedraw.ActivityDibujos
import dordarel.com.wedraw.ActivityPasosDibujo
import dordarel.com.wedraw.ActivityPreviaDibujo
import dordarel.com.wedraw.ActivityPreviaDibujoActualizar
import dordarel.com.wedraw.GlideApp
import dordarel.com.wedraw.GlideRequest
import dordarel.com.wedraw.R
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.Categorias
import dordarel.com.wedraw.utils.ComprobadorConexion
import dordarel.com.wedraw.utils.DownloaderKt
import dordarel.com.wedraw.utils.Resolucion
import dordarel.com.wedraw.utils.TiempoSesion

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import kotlinx.android.synthetic.main.layout_recycler_dibujo.view.*

import java.util.ArrayList

/**
 * mContext must be non-null by the time rows are bound, since onBindViewHolder asserts it;
 * novedades decides, together with connectivity, whether menu item 2 is hidden.
 */
class AdptDibujos(private val dibujos: ArrayList<PojoDibujo>, private val mContext: Context?, private val novedades: Boolean) : RecyclerView.Adapter<AdptDibujos.ViewHolder>() {
    var database: DBHelper
    lateinit var mInterstitialAd: InterstitialAd
    /**
     * Set just before the ad decision so that cargarActividadDibujo, which may run later from the
     * ad's close listener, knows which drawing to open.
     */
    lateinit var dibujoPulsado: PojoDibujo

    init {
        database = DBHelper(mContext)

        mInterstitialAd = InterstitialAd(mContext)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // Closing the ad loads the next one at once and then continues to the steps screen, so the
        // ad delays the navigation rather than replacing it.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                cargarActividadDibujo()
            }
        }
    }



    override fun getItemCount(): Int {
        return dibujos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("ADPTDIBUJOS", "onbindviewholder")

        val dibujo = dibujos[position]
        // Both flags are captured by the listeners below and updated there, so the row's menu
        // reflects changes made through it without a rebind.
        var favorito = database.comprobarFavorito(dibujo.idDibujo)
        var descargado = database.comprobarDescargado(dibujo.idDibujo)
        holder.itemView.tv_titulo_dibujo.text = dibujos.get(position).tituloDibujo
        holder.itemView.tv_num_pasos.text = dibujos.get(position).pasosDibujo.toString()

        if (descargado)
            holder.itemView.iv_descargado.visibility = View.VISIBLE
        else
            holder.itemView.iv_descargado.visibility = View.INVISIBLE


        // Kept on the holder because the click listeners read it at click time, not at bind time.
        holder.categoriaExisteEnApp = Categorias.existeCategoriaEnApp(dibujo.categoria)
        Log.d("categoria", "existe: " + holder.categoriaExisteEnApp)
        Log.d("categoria", "cat: " + dibujo.categoria)
        if (!holder.categoriaExisteEnApp) {
            Log.d("categoria", "mostrando mensaje actualiza")
            holder.itemView.tv_previa_actualiza_app.visibility = View.VISIBLE
        } else {
            Log.d("categoria", "OCULTANDO mensaje actualizar")
            holder.itemView.tv_previa_actualiza_app.visibility = View.GONE
        }

        // A new popup is built on every bind; the index-based edits in the menu button listener
        // run only for the regular menu and depend on its item order.
        val popup = PopupMenu(mContext!!, holder.itemView.ib_menu_dibujo)
        if (holder.categoriaExisteEnApp) {
            popup.getMenuInflater().inflate(R.menu.menu_dibujos_desplegable, popup.getMenu())
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_dibujos_desplegable_actualizar, popup.getMenu())
        }

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {

                    R.id.dibujar_popup -> {
                        dibujoPulsado = dibujo
                        mostrarIntersticial()
                    }

                    // Toggles the state: a new download starts through DownloaderKt and the row is
                    // marked right after the call; an already downloaded drawing only has its
                    // database record removed.
                    R.id.descargar_popup -> {
                        if (!descargado) {
                            DownloaderKt.descargarDibujo(dibujo, mContext)
                            descargado = true
                            holder.itemView.iv_descargado.visibility = View.VISIBLE

                        } else {
                            database.eliminarDescargado(dibujo.idDibujo)
                            descargado = false
                            holder.itemView.iv_descargado.visibility = View.INVISIBLE

                        }
                    }
                    R.id.actualizar_popup -> {

                        val appPackageName = mContext.packageName // getPackageName() from Context or Activity object
                        // Tries the store app's market URI first and falls back to the web page
                        // when no activity can handle it.
                        try {
                            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                        } catch (anfe: ActivityNotFoundException) {
                            mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
                        }
                    }

                    R.id.favoritos_popup -> {
                        // favorito was refreshed from the database when the menu was opened, so
                        // this toggle starts from the current state.
                        if (favorito) {
                            database.eliminarFavorito(dibujo.idDibujo)
                            favorito = false

                        } else {
                            database.insertarFavorito(dibujo)
                            favorito = true

                        }
                        Log.d("ADPTDIBUJOS", "favoritos")
                    }

                    R.id.relacionados_popup -> {
                        val intent = Intent(mContext, ActivityDibujos::class.java)
                        intent.putExtra("id_grupo", dibujo.grupo.toString())
                        intent.putExtra("nombre_grupo", mContext.resources.getString(R.string.relacionados_con_dibujo) + " " + dibujo.tituloDibujo)
                        mContext.startActivity(intent)
                    }
                }
                // Every item, matched or not, is reported as handled.
                return true
            }


        })

        holder.itemView.iv_vista_previa.setOnClickListener {
            if (holder.categoriaExisteEnApp) {
                Log.d("adp", "dibujo normal")
                // position is the one captured at bind time, as is the index used by the Glide
                // load below.
                val intent = Intent(mContext, ActivityPreviaDibujo::class.java)
                intent.putExtra("PojoDibujo", dibujos[position])
                mContext.startActivity(intent)
            } else {
                Log.d("adp", "dibujo actualizar")
                val intent = Intent(mContext, ActivityPreviaDibujoActualizar::class.java)
                intent.putExtra("PojoDibujo", dibujos[position])
                mContext.startActivity(intent)
            }

        }

        holder.itemView.ib_menu_dibujo.setOnClickListener {

            if (holder.categoriaExisteEnApp) {
                // Titles and visibility are set by index right before showing: item 1 gets the add
                // or remove favourites text, item 3 is hidden once the drawing is downloaded, and
                // item 2 is hidden when novedades is false or there is no connection.
                favorito = database.comprobarFavorito(dibujo.idDibujo)
                if (favorito) {
                    popup.getMenu().getItem(1).setTitle(R.string.eliminar_favoritos_popup)
                } else {
                    popup.getMenu().getItem(1).setTitle(R.string.anadir_favoritos_popup)
                }
                if (descargado) {
                    popup.getMenu().getItem(3).setVisible(false)
                } else {
                    popup.getMenu().getItem(3).setVisible(true)
                }

                if (!novedades || !ComprobadorConexion.hayInternet(mContext)) {
                    popup.getMenu().getItem(2).setVisible(false)
                }

            }

            popup.show()
        }



        // On success the listener hides the progress bar and sets the bitmap itself, returning
        // true so Glide doesn't also set it on the target; on failure it returns true too, and the
        // progress bar stays visible.
        val request: GlideRequest<Bitmap> =  GlideApp.with(holder.itemView.iv_vista_previa.getContext())
                .asBitmap()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return true
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: com.bumptech.glide.request.target.Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        holder.itemView.pb_progreso_carga_dibujo.visibility = View.GONE
                        holder.itemView.iv_vista_previa.setImageBitmap(resource)
                        return true
                    }
                })
                .load(Resolucion.obtenerResolucionDibujo() + dibujos.get(position).rutaDibujo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
        request.into(holder.itemView.iv_vista_previa)

    }


    /**
     * The ad is shown only when one is loaded and TiempoSesion allows it; in both other cases the
     * steps screen opens directly.
     */
    private fun mostrarIntersticial() {
        if (mInterstitialAd.isLoaded) {
            if (TiempoSesion.comprobrarTiempoIntersticial()) {
                mInterstitialAd.show()
            } else {
                cargarActividadDibujo()
            }
        } else {
            cargarActividadDibujo()
        }
    }

    private fun cargarActividadDibujo() {

        val intent = Intent(mContext, ActivityPasosDibujo::class.java)
        intent.putExtra("PojoDibujo", dibujoPulsado)
        mContext?.startActivity(intent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_recycler_dibujo, parent, false)

        return ViewHolder(view)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Defaults to true and is overwritten on every bind, so a recycled holder carries the
         * current row's value.
         */
        var categoriaExisteEnApp = true
    }
}
