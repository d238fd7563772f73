package dordarel.com.wedraw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dordarel.com.wedraw.R
import dordarel.com.wedraw.adapters.AdptDibujos
import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.utils.GridSpacingItemDecoration

import org.json.JSONArray
import org.json.JSONException

class FrActivityNovedades : Fragment() {
    // Fragmento que muestra los dibujos del apartado de novedades.
    var lista: ArrayList<PojoDibujo> = ArrayList()
    /**
     * Assigned in onCreateView; onViewCreated, onResume and parsearDatos read it and throw if it
     * is still unset.
     */
    lateinit var mAdapter: AdptDibujos

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.layout_fragmento_novedades, container, false)

        val mVolley = ServicioVolley()
        val mApi = ControladorAPI(mVolley)
        // The callback calls parsearDatos, which notifies mAdapter, assigned only below.
        mApi.novedades { response -> parsearDatos(response) }

        // Gets the same lista that parsearDatos fills, so lista is only ever refilled, never
        // replaced.
        mAdapter = AdptDibujos(lista, context, true)

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //RecyclerView para mostrar los dibujos y que el usuario pueda verlos
        val espacio_dibujo = resources.getDimensionPixelSize(R.dimen.espaciado_recycler_dibujos)
        val lista_novedades = requireView().findViewById<RecyclerView>(R.id.recycler_novedades)
        lista_novedades.adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_novedades).setHasFixedSize(true)
        // Two columns; the spacing decoration below is also given 2, so both change together.
        requireView().findViewById<RecyclerView>(R.id.recycler_novedades).layoutManager =
            GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.recycler_novedades)
            .addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    espacio_dibujo,
                    true,
                    0
                )
            )// Espaciado de la cuadrícula de dibujos
    }

    private fun parsearDatos(array: JSONArray) {
        // A view made again asks again: the answer replaces what an earlier one brought.
        lista.clear()
        for (i in 0 until array.length()) {
            val dibujo =
                PojoDibujo() // Crear el objeto que contendrá los datos de cada dibujo
            // A missing or mistyped key stops filling at that field; later fields keep their
            // defaults, and unset strings throw if read.
            try {
                val objeto =
                    array.getJSONObject(i)// Obtener el objeto correspondiente al dibujo actual
                dibujo.idDibujo =
                    objeto.getInt("id_dibujo") // Asignar el identificador del dibujo
                dibujo.grupo =
                    objeto.getInt("id_grupo") // Asignar el grupo al que pertenece
                dibujo.categoria =
                    objeto.getInt("id_categoria") // Asignar la categoría a la que pertenece
                dibujo.pasosDibujo = objeto.getInt("pasos")
                dibujo.rutaDibujo =
                    objeto.getString("imagen") // Asignar la ruta de la imagen
                dibujo.tituloDibujo =
                    objeto.getString("nombre") // Asignar el título del dibujo
                dibujo.rutaCarpeta =
                    objeto.getString("carpeta_dibujo") // Asignar la carpeta del dibujo
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Added even when parsing failed, so lista gains one entry per array element.
            lista.add(dibujo)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val lista_novedades = requireView().findViewById<RecyclerView>(R.id.recycler_novedades)
        // mAdapter outlives this view; detaching unregisters the RecyclerView from it.
        lista_novedades.adapter = null
    }

    override fun onResume() {
        super.onResume()
        mAdapter.notifyDataSetChanged()
    }
}
