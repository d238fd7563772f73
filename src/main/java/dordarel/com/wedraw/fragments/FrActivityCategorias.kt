/*
 * Shows a two-column grid of the groups in one category, which is passed in the fragment
 * arguments. onCreate reads the category and builds the API controller. onCreateView wraps the
 * shared lista in an adapter and fills lista in one of two ways. When online it asks the API for
 * the category's groups, and the callback fills lista through parsearDatos. When offline it copies
 * the downloaded groups from the local database. onViewCreated then attaches that adapter to the
 * recycler. Because the adapter and both fill paths share the same lista, clearing or adding to it
 * and then calling notifyDataSetChanged is what refreshes the grid.
 */
package dordarel.com.wedraw.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import dordarel.com.wedraw.R
import dordarel.com.wedraw.adapters.AdptGrupos
import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.pojos.PojoGrupo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.Categorias
import dordarel.com.wedraw.utils.ComprobadorConexion
import dordarel.com.wedraw.utils.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.layout_fragmento_categorias.*
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FrActivityCategorias : Fragment() {


    lateinit var categoria:Categorias
    var lista: ArrayList<PojoGrupo> = ArrayList()
    lateinit var database:DBHelper
    lateinit var mAdapter: AdptGrupos
    lateinit var service: ServicioVolley
    lateinit var apiController: ControladorAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        // If arguments are null the cast to the non-null Categorias throws, so the fragment must
        // be built through newInstance.
        categoria = arguments?.getSerializable(ARG_CATEGORIA) as Categorias
        service = ServicioVolley()
        apiController = ControladorAPI(service)


        super.onCreate(savedInstanceState)
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_fragmento_categorias, container, false)

        // The adapter keeps this same lista instance, so later changes to lista only reach the
        // screen after a notifyDataSetChanged call.
        mAdapter = AdptGrupos(lista, activity!!)

        if (ComprobadorConexion.hayInternet(context!!)) {
            // The response arrives asynchronously.
            apiController.grupos(categoria.codigoConsulta.toString()){ jsonArray ->
                Log.e("NOVEDADES", "Response" )
                parsearDatos(jsonArray)
            }
        } else {
            // Without connection, show the groups stored locally
            database = DBHelper(context)
            lista.clear()
            // The local query takes codigoConsulta as it is, while the API call above takes it
            // converted to a string.
            lista.addAll(database.obtenerGruposDescargados(categoria.codigoConsulta))
            mAdapter.notifyDataSetChanged()
        }


        return root
    }

    /**
     * Refills lista, so a view made again doesn't show the groups twice.
     */
    private fun parsearDatos(array: JSONArray) {
        lista.clear()
        for (i in 0 until array.length()) {
            val pojo = PojoGrupo()
            var json_objeto: JSONObject? = null

            // A missing or mistyped key stops the remaining assignments but not the loop. For
            // example, if "nombre_grupo" is absent, idGrupo and imagenGrupo are set, nombreGrupo
            // and carpetaGrupo keep their defaults, and the pojo is still added.
            try {
                json_objeto = array.getJSONObject(i)
                pojo.idGrupo = json_objeto!!.getInt("id_grupo")
                pojo.imagenGrupo = json_objeto.getString("imagen")
                pojo.nombreGrupo = json_objeto.getString("nombre_grupo")
                pojo.carpetaGrupo = json_objeto.getString("carpeta_grupo")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
            lista.add(pojo)
        }
        mAdapter.notifyDataSetChanged()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.espaciado_recycler_dibujos)

        recycler_categorias.adapter = mAdapter

        // The span count of 2 must match the first argument of the spacing decoration below.
        recycler_categorias.layoutManager = GridLayoutManager(context, 2)
        recycler_categorias.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, true, 0))

        // The no-connection layout is set as the recycler's empty view only when offline.
        if (!ComprobadorConexion.hayInternet(context!!))
            recycler_categorias.emptyView = l_no_conexion


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view, and onCreateView builds a new adapter next time, so the
        // old recycler is detached from this one.
        recycler_categorias.adapter = null

    }

    companion object {
        /**
         * Bundle key under which newInstance stores the category and onCreate reads it back.
         */
        private var ARG_CATEGORIA = "PojoGrupo"
        fun newInstance(categoria: Categorias): FrActivityCategorias {
            val args = Bundle()
            args.putSerializable(ARG_CATEGORIA, categoria)
            val fragment = FrActivityCategorias()
            fragment.arguments = args
            return fragment
        }
    }


}
