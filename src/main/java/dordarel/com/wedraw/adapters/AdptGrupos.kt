/*
 * Shows groups in a RecyclerView, binding each row's name in upper case and an image that Glide
 * loads from imagenGrupo. Tapping a row opens ActivityDibujos for that group, passing its id as a
 * string, its name and its image.
 */
package dordarel.com.wedraw.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dordarel.com.wedraw.ActivityDibujos
import dordarel.com.wedraw.GlideApp
import dordarel.com.wedraw.R
import dordarel.com.wedraw.pojos.PojoGrupo
import dordarel.com.wedraw.utils.ImageViewCuadrada

import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.util.ArrayList

class AdptGrupos(private val grupos: ArrayList<PojoGrupo>, private val mContext: Context?) :
    RecyclerView.Adapter<AdptGrupos.ViewHolder>() {
    override fun getItemCount(): Int {
        return grupos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Setear el título e indicar todas las letras en mayúsculas
        holder.itemView.findViewById<TextView>(R.id.tv_previa_titulo_categoria).text = grupos[position].nombreGrupo
        // setAllCaps changes only how the text is displayed. nombreGrupo itself is not changed and
        // is passed to the next activity as stored.
        holder.itemView.findViewById<TextView>(R.id.tv_previa_titulo_categoria).setAllCaps(true)

        // Bindear la imagen
        val imageView = holder.itemView.findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_categoria)
        // DiskCacheStrategy.DATA caches the fetched source data on disk rather than the decoded
        // bitmap. Later loads still decode the image but do not fetch it again.
        GlideApp.with(imageView.context)
            .asBitmap()
            .load(grupos[position].imagenGrupo)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(holder.itemView.findViewById(R.id.iv_vista_previa_categoria))

        // Abrir los dibujos del grupo al pulsar sobre él
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            // The list is read by position when the click happens. idGrupo is sent as a String,
            // and the safe call on mContext means nothing starts if no context was given.
            override fun onClick(v: View?) {
                val cambioFragmento = Intent(mContext, ActivityDibujos::class.java)
                cambioFragmento.putExtra("id_grupo", grupos[position].idGrupo.toString())
                cambioFragmento.putExtra("nombre_grupo", grupos[position].nombreGrupo)
                cambioFragmento.putExtra("imagen_grupo", grupos[position].imagenGrupo)
                mContext?.startActivity(cambioFragmento)
            }
        })
    }

    /**
     * An empty holder; onBindViewHolder finds the child views through itemView on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_recycler_categoria,
            parent,
            false
        )
        return ViewHolder(v)
    }
}
