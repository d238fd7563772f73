/*
 * Shows the user's favourite drawings in a two-column grid. onCreateView wraps listaFavoritos in
 * an adapter and opens a DBHelper. Each onResume clears the list and refills it, taking every
 * favourite when online or only the downloaded ones through favsSinConexion. It then notifies the
 * adapter. onDestroyView closes the database and detaches the adapter, and the next onCreateView
 * creates both again.
 */
package dordarel.com.wedraw.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import dordarel.com.wedraw.R
import dordarel.com.wedraw.adapters.AdptFavoritos
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.sqlite.DBHelper
import dordarel.com.wedraw.utils.ComprobadorConexion
import dordarel.com.wedraw.utils.GridSpacingItemDecoration
import kotlinx.android.synthetic.main.layout_fragmento_favoritos.*

class FrActivityFavoritos : Fragment() {

    var listaFavoritos: ArrayList<PojoDibujo> = ArrayList()
    lateinit var database: DBHelper
    lateinit var mAdapter: AdptFavoritos


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.layout_fragmento_favoritos, container, false)
        mAdapter = AdptFavoritos(listaFavoritos, context)
        database = DBHelper(context)

        return root
    }

    // Offline, only the favourites whose drawings are downloaded can be shown
    fun favsSinConexion() {
        val lista_favs = ArrayList<PojoDibujo>()
        val lista = ArrayList<PojoDibujo>()

        lista_favs.addAll(database.obtenerFavoritos())
        lista.addAll(database.obtenerDibujosDescargados())

        // This matches favourites with downloaded drawings by idDibujo and adds the downloaded
        // record. For example, favourites 3 and 7 with downloads 7 and 9 give only drawing 7. Any
        // duplicate id among the downloads adds that drawing more than once.
        for (dibujoFav in lista_favs) {
            for (dibujoTodos in lista) {

                if (dibujoFav.idDibujo == dibujoTodos.idDibujo)
                    // This appends without clearing, so it relies on onResume having cleared
                    // listaFavoritos first.
                    listaFavoritos.add(dibujoTodos)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val spacingInPixels = resources.getDimensionPixelSize(R.dimen.espaciado_recycler_dibujos)


        recycler_favoritos.adapter = mAdapter

        recycler_favoritos.layoutManager = GridLayoutManager(context, 2)
        recycler_favoritos.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, true, 0))
        recycler_favoritos.emptyView = l_no_favs

    }

    // onResume runs after onCreateView and onViewCreated, so mAdapter and database are already set
    // here.
    override fun onResume() {
        super.onResume()
        // Clearing first keeps a return from another screen from listing the favourites twice.
        listaFavoritos.clear()

        if (ComprobadorConexion.hayInternet(context!!))
            listaFavoritos.addAll(database.obtenerFavoritos())
        else
            favsSinConexion()

        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The DBHelper is closed together with the view, and onCreateView opens a new one.
        database.close()
        recycler_favoritos.adapter = null
    }

}
