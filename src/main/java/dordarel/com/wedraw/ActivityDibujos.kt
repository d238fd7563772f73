package dordarel.com.wedraw

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager

import dordarel.com.wedraw.adapters.AdptDibujos
import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.ComprobadorConexion
import dordarel.com.wedraw.utils.GridSpacingItemDecoration

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest

import kotlinx.android.synthetic.main.layout_activity_dibujos.*

import org.json.JSONArray
import org.json.JSONException

/*
Activity que muestra los dibujos de una categoría en un RecyclerView de tipo GridLayout.
 */
class ActivityDibujos : AppCompatActivity() {
    /**
     * Shared with mAdapter, so any change to this list must be followed by a notify call before
     * the grid shows it.
     */
    val lista = ArrayList<PojoDibujo>() //Lista de pojos de dibujo que usaremos para rellenar el adaptador
    lateinit var mAdapter: AdptDibujos //Adaptador para el RecyclerView
    /**
     * Only assigned in the offline branch of onCreate; reading it after an online start would
     * throw because it is lateinit.
     */
    lateinit var database: DBHelper //Database para recuperar datos si el dispositivo no tiene conexión a internet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_dibujos)
        supportActionBar?.setDisplayHomeAsUpEnabled(true) //Añadimos el botón de "navegar hacia arriba" para salir del Activity

        //Obtenemos el ID de la categoría a la que pertenecen los dibujos que vamos a mostrar
        val idGrupo = intent.getStringExtra("id_grupo") ?: ""
        //Obtenemos el nombre de la categoría para ponerlo como título del activity
        val nombreGrupo = intent.getStringExtra("nombre_grupo") ?: ""
        title = nombreGrupo

        val api = ControladorAPI(ServicioVolley())

        // Built before either data source fills lista, so both the network callback and the
        // offline branch can notify the same adapter.
        mAdapter = AdptDibujos(
            lista,
            this,
            false
        )
        if (ComprobadorConexion.hayInternet(this)) {
            //Si hay conexión a internet, realizamos la llamada json a la API
            api.dibujosEnGrupo(idGrupo) { response ->
                parsearDatos(response)
            }
        } else {
            /*
            Si no hay conexión a internet, recuperamos los datos de los dibujos descargados en la
            base de datos SQLite del dispositivo, añadiendo los dibujos descargados directamente a
            la lista de pojos de dibujo y notificando al adaptador.
             */
            database = DBHelper(this)
            // Offline, only drawings already saved for this category are shown; an empty result
            // leaves the grid empty.
            lista.addAll(
                database.obtenerDibujosDescargados(
                    idGrupo
                )
            )
            mAdapter.notifyDataSetChanged()
        }

        /*
        Cargamos el banner de anuncios en el layout.
         */
        val adRequest = AdRequest.Builder().build()
        banner_dibujos.loadAd(adRequest)
        // The banner is only made visible here, so it stays in its layout state until an ad
        // actually loads.
        banner_dibujos.adListener = object : AdListener() {
            override fun onAdLoaded() {
                banner_dibujos.visibility = View.VISIBLE
            }
        }
        /*
        Customizamos los elementos del RecyclerView
        1. Espacio entre los elementos
        2. Adaptador
        3. Número de columnas
         */
        val spanCount = 2 // número de columnas en el grid
        val spacing = resources.getDimensionPixelSize(R.dimen.espaciado_recycler_dibujos) // Espaciado entre los elementos del grid

        recycler_dibujos.adapter = mAdapter
        recycler_dibujos.layoutManager =
            GridLayoutManager(baseContext, spanCount)
        // spanCount is passed to both the layout manager and the decoration so the spacing is
        // computed for the same two columns.
        recycler_dibujos.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                spacing,
                true,
                0
            )
        )
    }

    /*
    Parseamos los datos obtenidos de la API sobre los dibujos que se van a mostrar en la category
     */
    private fun parsearDatos(response: JSONArray) {
        for (i in 0 until response.length()) {
            val pojoDibujo = PojoDibujo()
            // A missing or mistyped field stops filling this pojo, but it is still added below
            // with whatever fields were set before the failure.
            try {
                val jsonObject = response.getJSONObject(i)
                pojoDibujo.idDibujo = jsonObject.getInt("id_dibujo")
                pojoDibujo.grupo = jsonObject.getInt("id_grupo")
                pojoDibujo.categoria = jsonObject.getInt("id_categoria")
                pojoDibujo.pasosDibujo = jsonObject.getInt("pasos")
                pojoDibujo.rutaDibujo = jsonObject.getString("imagen")
                pojoDibujo.tituloDibujo = jsonObject.getString("nombre")
                pojoDibujo.rutaCarpeta = jsonObject.getString("carpeta_dibujo")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            lista.add(pojoDibujo)
        }
        // One notify after the loop, so the grid redraws once for the whole response.
        mAdapter.notifyDataSetChanged()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /*
    Con onResume notificamos al adaptador para que se actualicen los dibujos mostrados
     */
    override fun onResume() {
        super.onResume()
        // mAdapter is always assigned in onCreate, which runs before onResume, so this redraws the
        // items on every return to the screen.
        mAdapter.notifyDataSetChanged()
    }
}
