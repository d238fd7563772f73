/*
 * Downloads the images of a drawing and, when it is not already stored, its group image into the
 * app's files directory through the shared Fetch queue. descargarDibujo issues the API calls, and
 * their callbacks hand the JSON arrays to parsearDibujo or parsearGrupo. Those build one Fetch
 * request per element, drop any whose target path resolves outside filesDir, and enqueue the rest
 * as a single batch via colaDescargas. The listener callbacks only log finished downloads.
 */
package dordarel.com.wedraw.Utils

import android.content.Context
import android.util.Log
import dordarel.com.wedraw.API.ControladorAPI
import dordarel.com.wedraw.API.InterfazServicioVolley
import dordarel.com.wedraw.API.ServicioVolley
import dordarel.com.wedraw.API.URLHelper
import dordarel.com.wedraw.Pojos.PojoDibujo
import dordarel.com.wedraw.Pojos.PojoGrupo
import dordarel.com.wedraw.WeDrawApplication
import dordarel.com.wedraw.sqlite.DBHelper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Func
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.ArrayList
import kotlin.text.Regex

object DownloaderKt : FetchListener {
    override fun onResumed(download: Download) {
    }

    private val TAG = "Downloader"

    /**
     * Only completion is logged. Every other listener callback is left empty.
     */
    override fun onCompleted(download: Download) {
        Log.d(TAG, "completado: " + download.file)

    }

    override fun onRemoved(download: Download) {

    }

    override fun onDeleted(download: Download) {
    }

    override fun onQueued(download: Download) {
    }

    override fun onProgress(download: Download, etaInMilliseconds: Long, downloadedBytesPerSecond: Long) {

    }

    override fun onPaused(download: Download) {
    }

    override fun onError(download: Download) {
    }

    override fun onCancelled(download: Download) {

    }

    /**
     * Read once, when the object is first used. WeDrawApplication.instance must already be set, or
     * the !! throws.
     */
    val fetch: Fetch = WeDrawApplication.instance!!.obtenerFetch()


    /**
     * The drawing is inserted into the database once the steps call is issued, not after its
     * images finish downloading.
     */
    fun descargarDibujo(dibujo: PojoDibujo, context: Context) {
        // This value is passed on as urlCalidad and becomes the URL prefix of every step image.
        val resolucionDibujo = Resolucion.obtenerResolucionDibujo()
        val interfazServicioVolley: InterfazServicioVolley = ServicioVolley()
        val controladorAPI: ControladorAPI = ControladorAPI(interfazServicioVolley)
        val dbHelper: DBHelper = DBHelper(context)
        // The step endpoint is suffixed with the drawing id. A null response makes it!! throw
        // inside the callback.
        controladorAPI.pasos(URLHelper.URL_PASOS_GET + dibujo.idDibujo, {
            parsearDibujo(it!!, dibujo, resolucionDibujo)
        })

        dbHelper.insertarDibujoDescargado(dibujo)

        // The group request is skipped when the group is already in the database, so its image is
        // not fetched again.
        if (!dbHelper.comprobarGrupo(dibujo.grupo)) {
            controladorAPI.grupo(dibujo.grupo.toString(), {
                parsearGrupo(it!!, dibujo, dbHelper)
            })
        }

        controladorAPI.descarga(dibujo.idDibujo)

    }


    fun parsearGrupo(array: JSONArray, dibujo: PojoDibujo, db: DBHelper) {
        //util :Declaramos pojo para insertar
        var pojoGrupo: PojoGrupo
        //los objetos que guardará el json internamente
        var jsonObject: JSONObject
        // Declaramos una request a insertar en la cola de descarga
        var request: Request

        //Lista que será encolada
        val requestList = ArrayList<Request>()
        Log.d(TAG, "tamaño del array: " + array.length())
        for (i in 0 until array.length()) {

            try {
                //Usamos para cada objeto un json intermedio para pasarle los valores
                jsonObject = array.getJSONObject(i)
                //Parseamos los valores del json a un pojo
                pojoGrupo = PojoGrupo()
                //Instanciamos todos los valores importantes que se usaran a lo largo del código
                pojoGrupo.idGrupo = dibujo.grupo
                pojoGrupo.idCategoria = jsonObject.getInt("id_categoria")
                pojoGrupo.carpetaGrupo = jsonObject.getString("carpeta_grupo")
                pojoGrupo.nombreGrupo = jsonObject.getString("nombre_grupo")
                val url: String = jsonObject.getString("imagen")
                // For carpeta_grupo "animales", this gives filesDir/animales/grupo.png.
                val imagen = WeDrawApplication.instance!!.filesDir.absolutePath + "/" + pojoGrupo.carpetaGrupo + "/" + "grupo.png"
                // A folder such as "../x" resolves outside filesDir. That element is skipped, with
                // no request and no database row.
                if (!rutaDentroDe(WeDrawApplication.instance!!.filesDir, imagen)) {
                    Log.d(TAG, "Ruta de destino no válida: " + imagen)
                    continue
                }
                pojoGrupo.imagenGrupo = WeDrawApplication.instance!!.filesDir.absolutePath + "/" + pojoGrupo.carpetaGrupo + "/" + "grupo.png"

                request = Request(url, imagen)
                request.priority = Priority.HIGH
                request.networkType = NetworkType.ALL
                //añadimos la url a la lista
                requestList.add(request)
                Log.d(TAG, "url imagen grupo: " + url)
                // The row is inserted only after its request has been queued. A missing JSON key
                // jumps to the catch before this line, so nothing is stored for that element.
                db.insertarGrupo(pojoGrupo)

            } catch (e: JSONException) {
                Log.d(TAG, "Error parseando JSON")
            }


        }
        // The batch is handed to Fetch even when every element was skipped.
        colaDescargas(requestList)

    }


    fun parsearDibujo(array: JSONArray, dibujo: PojoDibujo, urlCalidad: String) {
        //los objetos que guardará el json internamente
        var jsonObject: JSONObject
        // Declaramos una request a insertar en la cola de descarga
        var request: Request
        //Lista que será encolada
        val requestList = ArrayList<Request>()

        for (i in 0 until array.length()) {

            try {
                //Usamos para cada objeto un json intermedio para pasarle los valores
                jsonObject = array.getJSONObject(i)
                val nombreImagen = jsonObject.getString("imagen")
                val urlimagen = urlCalidad + dibujo.rutaCarpeta + nombreImagen
                // Trailing empty pieces are dropped, so "dibujos/gato/pasos/" gives [dibujos,
                // gato, pasos]. That makes carpetaImagen "pasos" and carpetaDibujo "gato". A path
                // with fewer than two pieces throws an index exception, which the JSONException
                // catch does not handle.
                val partesRuta = dibujo.rutaCarpeta.split(Regex("/")).dropLastWhile { it.isEmpty() }.toTypedArray()
                val carpetaImagen = partesRuta[partesRuta.size - 1]
                val carpetaDibujo = partesRuta[partesRuta.size - 2]
                // For the example above, this is filesDir/gato/pasos/1.png.
                val rutaDestino = WeDrawApplication.instance!!.filesDir.absolutePath + "/" + carpetaDibujo + "/" + carpetaImagen + "/" + nombreImagen
                if (!rutaDentroDe(WeDrawApplication.instance!!.filesDir, rutaDestino)) {
                    Log.d(TAG, "Ruta de destino no válida: " + rutaDestino)
                    continue
                }
                request = Request(urlimagen, rutaDestino)
                request.priority = Priority.HIGH
                request.networkType = NetworkType.ALL
                //añadimos la url a la lista
                requestList.add(request)


            } catch (e: JSONException) {
                Log.d(TAG, "Error parseando JSON")
            }
        }
        colaDescargas(requestList)

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Requiring the separator
     * after the base rejects the base itself and any sibling such as "files2". An IOException
     * counts as outside.
     */
    private fun rutaDentroDe(base: File, ruta: String): Boolean {
        return try {
            val baseCanonica = base.canonicalPath
            val destino = File(ruta).canonicalPath
            destino.startsWith(baseCanonica + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * The success callback logs each queued download's file, and the error callback logs the error
     * name.
     */
    private fun colaDescargas(requestList: List<Request>) {
        val f1 = Func<Download> { Log.d(TAG, "Descarga" + it.url) }
        val f2 = Func<Error> { Log.d(TAG, "Error cola: " + it.name) }
        fetch.enqueue(requestList, Func { descargas ->
            descargas.forEach { Log.d(TAG, "completado: " + it.file) }
        }, { Log.d(TAG, "error: " + it.name) })
    }


}
