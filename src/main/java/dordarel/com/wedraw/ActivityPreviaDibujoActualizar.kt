/*
 * Shows the same dialog-style preview of a drawing as the regular preview, with its title, its
 * step count and an image loaded by Glide. Instead of the usual actions, it offers a single button
 * that opens this app's page in the store. The drawing comes serialized in the intent under the
 * "PojoDibujo" key, and a missing extra makes the cast in onCreate throw.
 */
package dordarel.com.wedraw

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.ImageViewCuadrada
import dordarel.com.wedraw.utils.Resolucion

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.rahatarmanahmed.cpv.CircularProgressView

class ActivityPreviaDibujoActualizar : Activity(), View.OnClickListener {

    lateinit var db: DBHelper
    lateinit var dibujo: PojoDibujo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tapping outside the window finishes the activity, as in the regular preview dialog.
        this.setFinishOnTouchOutside(true)
        setContentView(R.layout.layout_dialog_dibujos_no_actualizado)

        db = DBHelper(applicationContext)

        dibujo = intent.getSerializableExtra("PojoDibujo") as PojoDibujo

        val tvTitulo = findViewById<TextView>(R.id.tv_previa_titulo_actualizar)

        tvTitulo.text = dibujo.tituloDibujo

        val tvPasos = findViewById<TextView>(R.id.tv_previa_pasos_actualizar)
        tvPasos.text = dibujo.pasosDibujo.toString()

        findViewById<LinearLayout>(R.id.iv_actualizar).setOnClickListener(this)

        val ivDibujo = findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande_actualizar)

        // The image loads the same way as in the regular preview: the resolution prefix plus the
        // path, with the original data cached on disk. The listener sets the bitmap and hides the
        // spinner itself because it returns true.
        GlideApp.with(ivDibujo.context)
                .asBitmap()
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {

                        return true
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                        val progressBar = findViewById<CircularProgressView>(R.id.pb_previa_progreso_carga_dibujo_actualizar)
                        progressBar.visibility = View.GONE

                        findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande_actualizar).setImageBitmap(resource)

                        return true
                    }
                })
                .load(Resolucion.obtenerResolucionDibujo() + dibujo.rutaDibujo)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(findViewById<ImageViewCuadrada>(R.id.iv_vista_previa_grande_actualizar))


    }



    override fun onClick(v: View?) {
        // v!! throws if the click arrives with a null view.
        Log.d("onclick","${v!!.id}")
            if (v == findViewById<LinearLayout>(R.id.iv_actualizar)) {
                val appPackageName = getPackageName()
                try {
                    // The market scheme opens the store app; when no app can handle it,
                    // ActivityNotFoundException leads to the web address of the same listing
                    // instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
                }

            }

    }


    override fun onBackPressed() {
        super.onBackPressed()
        db.close()
    }

    override fun onDestroy() {
        super.onDestroy()
        db.close()
    }

}
