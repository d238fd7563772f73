/*
 * Lists drawings in a RecyclerView, binding each row's title, step count, a status icon and a
 * preview bitmap that GlideApp loads from the Resolucion prefix plus the drawing's rutaDibujo.
 * Each row gets a popup menu whose actions toggle the download and favorite flags through
 * DBHelper, open ActivityDibujos for the drawing's grupo, or open ActivityPasosDibujo. The last
 * action stores the chosen drawing in dibujoPulsado and goes through mostrarIntersticial. That
 * method either shows the interstitial, whose close listener then starts the activity, or starts
 * the activity directly. Removing a favorite also removes the row from the shared dibujos list.
 */
package dordarel.com.wedraw.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import dordarel.com.wedraw.ActivityDibujos
import dordarel.com.wedraw.ActivityPasosDibujo
import dordarel.com.wedraw.ActivityPreviaDibujo
import dordarel.com.wedraw.GlideApp
import dordarel.com.wedraw.R
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.ComprobadorConexion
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

import java.util.ArrayList

/**
 * The adapter displays and edits the same dibujos list it receives, so removals made here also
 * change the caller's list. mContext is nullable, but binding asserts it with !!, so a non-null
 * context is needed before any row is bound.
 */
class AdptFavoritos(private val dibujos: ArrayList<PojoDibujo>, private val mContext: Context?) :
    RecyclerView.Adapter<AdptFavoritos.ViewHolder>() {

    var database: DBHelper = DBHelper(mContext)
    /**
     * Created and first loaded in init, then reloaded each time it is closed, so a later tap can
     * show it again.
     */
    lateinit var mInterstitialAd: InterstitialAd
    /**
     * Set only by the dibujar popup action before mostrarIntersticial runs. cargarActividadDibujo
     * reads it, so calling that method before any such tap throws, because the lateinit property
     * is still uninitialized.
     */
    lateinit var dibujoPulsado: PojoDibujo

    init {
        // Crear instancia de anuncio intersticial
        mInterstitialAd = InterstitialAd(mContext)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Cargar el intersticial
        mInterstitialAd.loadAd(AdRequest.Builder().build())
        // Cargar anuncio cuando se cierra
        mInterstitialAd.adListener = object : AdListener() {
            // Runs after the user dismisses a shown interstitial. A new ad is requested for the
            // next tap, then the drawing in dibujoPulsado is opened, so the screen change waits
            // until the ad is closed.
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
                // Una vez cerrado el intersticial se cambia de activity
                cargarActividadDibujo()
            }
        }
    }

    override fun getItemCount(): Int {
        return dibujos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Dibujo de esta posición en el momento del enlace
        val dibujo = dibujos[position]
        // Both flags are read once per bind and captured by the listeners below. Those listeners
        // flip the flags locally after each database call, so the icon and the menu stay in step
        // without a rebind.
        var favorito = database.comprobarFavorito(dibujo.idDibujo)
        var descargado = database.comprobarDescargado(dibujo.idDibujo)

        // Setear el título y el número de pasos
        holder.itemView.findViewById<TextView>(R.id.tv_titulo_dibujo).text = dibujos[position].tituloDibujo
        holder.itemView.findViewById<TextView>(R.id.tv_num_pasos).text = dibujos[position].pasosDibujo.toString()

        // Mostrar el icono de descargado si lo está
        if (descargado) {
            holder.itemView.findViewById<ImageView>(R.id.iv_descargado).visibility = View.VISIBLE
        }else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.itemView.findViewById<ImageView>(R.id.iv_descargado).visibility = View.INVISIBLE
        }

        // Crear popup menu
        val view = holder.itemView.findViewById<ImageButton>(R.id.ib_menu_dibujo)
        // A new PopupMenu is built and inflated on every bind, anchored to the row's menu button.
        // Its titles and item visibility are adjusted just before show().
        val popup = PopupMenu(mContext!!, view)
        popup.menuInflater.inflate(R.menu.menu_dibujos_desplegable, popup.menu)

        // Acciones de las opciones del popup
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.descargar_popup -> {
                        // Acts as a toggle. When the flag is unset, descargarDibujo is called and
                        // the icon is shown; when it is set, eliminarDescargado is called and the
                        // icon is hidden. The local flag changes at once, without waiting for
                        // descargarDibujo to finish.
                        if (!descargado) {
                            DownloaderKt.descargarDibujo(dibujo, mContext)
                            descargado = true
                            holder.itemView.findViewById<ImageView>(R.id.iv_descargado).visibility = View.VISIBLE
                        } else {
                            database.eliminarDescargado(dibujo.idDibujo)
                            descargado = false
                            holder.itemView.findViewById<ImageView>(R.id.iv_descargado).visibility = View.INVISIBLE
                        }
                    }
                    R.id.dibujar_popup -> {
                        // The drawing is stored in the field first, because on the interstitial
                        // path the activity starts later from onAdClosed, which reads only this
                        // field.
                        dibujoPulsado = dibujo
                        mostrarIntersticial()
                    }
                    R.id.favoritos_popup -> {
                        // Removing a favorite also drops the row from this list.
                        // notifyItemRangeChanged rebinds the rows from position onward, so their
                        // listeners capture the new indices. Example: removing position 1 of 5
                        // rows leaves 4, and the former row 2 is rebound as position 1.
                        if (favorito) {
                            database.eliminarFavorito(dibujo.idDibujo)
                            favorito = false
                            // En este caso hay una activity para favoritos
                            // tambien se le debe quitar de la lista
                            dibujos.removeAt(position)
                            notifyItemRemoved(position)
                            notifyItemRangeChanged(position, itemCount)
                        } else {
                            // Adding only writes to the database; the row stays in the list.
                            database.insertarFavorito(dibujo)
                            favorito = true
                        }
                    }
                    R.id.relacionados_popup -> {
                        Log.d("ADPFAVORITOS", "ver relacionados")
                        // The extras are the drawing's grupo converted to a string, and a title
                        // made of the relacionados_con_dibujo text, a space and the drawing's
                        // title.
                        val cambioFragmento = Intent(mContext, ActivityDibujos::class.java)
                        cambioFragmento.putExtra("id_grupo", dibujo.grupo.toString())
                        cambioFragmento.putExtra("nombre_grupo", mContext.getResources().getString(R.string.relacionados_con_dibujo) + " " +dibujo.tituloDibujo)
                        mContext.startActivity(cambioFragmento)
                    }
                }
                // Returning true reports every click as handled, including ids that match no
                // branch above.
                return true
            }
        })

        val imageView = holder.itemView.findViewById<ImageViewCuadrada>(R.id.iv_vista_previa)
        GlideApp.with(imageView.context)
            .asBitmap()
            .load(Resolucion.obtenerResolucionDibujo() + dibujos[position].rutaDibujo)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .listener(object : RequestListener<Bitmap> {
                // Returning true stops Glide from applying its own failure handling to the target.
                // Only onResourceReady hides the progress indicator, so it stays visible after a
                // failed load.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<android.graphics.Bitmap>?,
                    isFirstResource: Boolean
                ): Boolean {
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap?,
                    model: Any?,
                    target: Target<Bitmap>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    //Ocultar cargando
                    holder.itemView.findViewById<CircularProgressView>(R.id.pb_progreso_carga_dibujo).visibility =
                        View.GONE
                    // Mostrar la previa del dibujo
                    holder.itemView.findViewById<ImageViewCuadrada>(R.id.iv_vista_previa)
                        .setImageBitmap(resource)
                    // Returning true means Glide does not set the bitmap on the target itself.
                    // That is why this listener sets the bitmap on the view and hides the progress
                    // indicator by hand.
                    return true
                }
            }).into(holder.itemView.findViewById(R.id.iv_vista_previa))

        holder.itemView.findViewById<ImageViewCuadrada>(R.id.iv_vista_previa)
            .setOnClickListener(object : View.OnClickListener {
                // The list is read by index when the click happens, so the drawing passed is
                // whichever one sits at that index at that moment.
                override fun onClick(v: View?) {
                    val cambioFragmento = Intent(mContext, ActivityPreviaDibujo::class.java)
                    cambioFragmento.putExtra("PojoDibujo", dibujos[position])
                    mContext.startActivity(cambioFragmento)
                }
            })

        // Al pulsar el botón del menú se actualizan las opciones y se muestra el popup
        holder.itemView.findViewById<ImageButton>(R.id.ib_menu_dibujo)
            .setOnClickListener(object : View.OnClickListener {
                // favorito is reread from the database each time the menu opens, while descargado
                // keeps its locally tracked value. Items are addressed by their position in the
                // inflated menu, so reordering the menu resource changes which entries these lines
                // affect.
                override fun onClick(v: View?) {
                    // Actualizar el estado del dibujo
                    favorito = database.comprobarFavorito(dibujo.idDibujo)
                    // Mostrar originalmente el que añade o quita, al pulsar aquí
                    if (favorito) {
                        popup.menu.getItem(1).setTitle(R.string.eliminar_favoritos_popup)
                    }else {
                        popup.menu.getItem(1).setTitle(R.string.anadir_favoritos_popup)
                    }

                    // Si es descargado debe ocultar la opción o no
                    if (descargado) {
                        popup.menu.getItem(3).setVisible(false)
                    }else {
                        popup.menu.getItem(3).setVisible(true)
                    }

                    // Item 2 is only hidden here and never made visible again in this listener.
                    // Once hidden, it stays hidden in this popup until the row is rebound and a
                    // new popup is built.
                    if (!ComprobadorConexion.hayInternet(mContext)) {
                        popup.menu.getItem(2).setVisible(false)
                    }
                    // Mostrar el menu
                    popup.show()
                }
            })


    }

    /**
     * Opens the drawing directly unless an ad is loaded and
     * TiempoSesion.comprobrarTiempoIntersticial returns true. In that case only, the ad is shown
     * and onAdClosed opens the drawing afterwards.
     */
    private fun mostrarIntersticial() {
        if (mInterstitialAd.isLoaded) {
            if (TiempoSesion.comprobrarTiempoIntersticial()) {
                mInterstitialAd.show()
            }else {
                cargarActividadDibujo()
            }
        }else {
            cargarActividadDibujo()
        }
    }

    /**
     * With a null mContext, the safe call skips startActivity, so nothing opens.
     */
    private fun cargarActividadDibujo() {
        val cambioFragmento = Intent(mContext, ActivityPasosDibujo::class.java)
        cambioFragmento.putExtra("PojoDibujo", dibujoPulsado)
        mContext?.startActivity(cambioFragmento)
    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_recycler_dibujo,
            parent,
            false
        )
        return ViewHolder(v)
    }

    /**
     * The holder keeps only itemView. Binding looks up each child view with findViewById every
     * time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
