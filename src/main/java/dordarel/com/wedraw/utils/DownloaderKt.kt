/*
 * Downloads a drawing's files and, when needed, its group's data. descargarDibujo asks
 * ControladorAPI for the drawing's steps, and its callback turns each JSON entry into a Fetch
 * Request whose URL joins a resolution base URL, the drawing folder and the image name. Each file
 * is saved under filesDir. The drawing is then recorded in DBHelper, and if its group is not
 * stored yet, the group is requested, inserted and its image queued. Every path is checked against
 * filesDir before it is queued, and each parse sends its whole batch to the shared fetch instance
 * in one enqueue.
 */
package dordarel.com.wedraw.utils

import android.content.Context
import android.util.Log
import dordarel.com.wedraw.WeDrawApplication
import dordarel.com.wedraw.api.ControladorAPI
import dordarel.com.wedraw.api.ServicioVolley
import dordarel.com.wedraw.api.URLHelper
import dordarel.com.wedraw.pojos.PojoDibujo
import dordarel.com.wedraw.pojos.PojoGrupo
import dordarel.com.wedraw.sqlite.DBHelper
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.Func
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Error
import org.json.JSONArray
import org.json.JSONException
import java.io.File

/**
 * Of the FetchListener callbacks, only onCompleted does anything, logging the file path. Every
 * other callback is empty.
 */
object DownloaderKt : FetchListener {

    override fun onQueued(download: Download) {
    }

    override fun onCompleted(download: Download) {
        Log.d(TAG, "completado: "+download.file)
    }

    override fun onError(download: Download) {
    }

    override fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long) {
    }

    override fun onPaused(download: Download) {
    }

    override fun onResumed(download: Download) {
    }

    override fun onCancelled(download: Download) {
    }

    override fun onRemoved(download: Download) {
    }

    override fun onDeleted(download: Download) {
    }

    private val TAG = "Downloader"

        /**
         * Read once, when the object is first initialised. instance!! throws if the application
         * instance is not set by then. colaDescargas dereferences fetch with !!, so a null Fetch
         * throws there.
         */
        val fetch: Fetch? = WeDrawApplication.instance!!.obtenerFetch()


/**
 * The resolution base URL is chosen once here and passed into parsearDibujo. The calls then run in
 * this order: request steps, record the drawing, check the group, and call controlador.descarga.
 */
public fun descargarDibujo(dibujo: PojoDibujo, context: Context){
    var calidad = Resolucion.obtenerResolucionDibujo()
    var controlador = ControladorAPI(ServicioVolley())
    var sql = DBHelper(context)

    controlador.pasos(URLHelper.URL_PASOS_GET + dibujo.idDibujo){
        parsearDibujo(it, dibujo, calidad)
    }
    sql.insertarDibujoDescargado(dibujo)
    // The group's metadata and image are requested only when comprobarGrupo reports the group
    // missing, so a group that is already stored is not fetched again.
    if(!sql.comprobarGrupo(dibujo.grupo)){
        controlador.grupo(dibujo.grupo.toString()){
            parsearGrupo(it, dibujo, sql)
        }
    }
    controlador.descarga(dibujo.idDibujo)
}

    /**
     * Each array element becomes one PojoGrupo, all sharing the drawing's idGrupo, with its image
     * saved as filesDir/carpeta_grupo/grupo.png. A malformed element is logged and skipped, and
     * the other elements are still processed.
     */
    private fun parsearGrupo(json: JSONArray, dibujo: PojoDibujo, db : DBHelper){
        val ficheros = arrayListOf<Request>()
        Log.d(TAG, "tamaño del array: "+json.length())
        for (i in 0 until json.length()){
            try{
            val objeto = json.getJSONObject(i)
                var grupo = PojoGrupo()
                grupo.idGrupo = dibujo.grupo
                grupo.idCategoria = objeto.getInt("id_categoria")
                grupo.carpetaGrupo = objeto.getString("carpeta_grupo")
                grupo.nombreGrupo = objeto.getString("nombre_grupo")
                val url = objeto.getString( "imagen")
                val destino = WeDrawApplication.instance!!.filesDir.absolutePath.plus("/").plus(grupo.carpetaGrupo).plus("/").plus("grupo.png")
                // Canonicalising resolves "..", so a carpeta_grupo that leads outside filesDir is
                // skipped. Because continue comes before insertarGrupo, that group is neither
                // downloaded nor inserted.
                if (!estaDentroDe(WeDrawApplication.instance!!.filesDir, destino)) {
                    Log.d(TAG, "Ruta de grupo no válida: "+grupo.carpetaGrupo)
                    continue
                }
                grupo.imagenGrupo = WeDrawApplication.instance!!.filesDir.absolutePath.plus("/").plus(grupo.carpetaGrupo).plus("/").plus("grupo.png")
                var descarga = Request(url, destino)
                descarga.priority = Priority.HIGH
                descarga.networkType = NetworkType.ALL
                ficheros.add(descarga)
                Log.d(TAG, "url imagen grupo: "+url)
                db.insertarGrupo(grupo)
            }catch (e: JSONException){
                Log.d(TAG, "Error parseando JSON")
            }
        }
        // All collected requests go into a single enqueue call, even when the list is empty.
        colaDescargas(ficheros)
    }

    /**
     * The URL is plain concatenation with no separator added, so calidad, rutaCarpeta and imagen
     * must already carry their own slashes.
     */
    private fun parsearDibujo(json: JSONArray, dibujo: PojoDibujo, calidad: String){
        val ficheros = arrayListOf<Request>()
        for (i in 0 until json.length()){
            try{
                val objeto = json.getJSONObject(i)
                val imagen = objeto.getString( "imagen")
                val url = calidad.plus(dibujo.rutaCarpeta).plus(imagen)
                // El destino local reproduce las dos últimas carpetas de la ruta remota
                val ruta = dibujo.rutaCarpeta.split("/")
                // Example: "a/b/c/" splits to [a, b, c, ""]. After dropping trailing empties,
                // carpetaTipo = "b", carpeta = "c" and the file goes to filesDir/b/c/imagen. With
                // fewer than two segments this indexing throws, and only JSONException is caught
                // here.
                val ruta_final = ruta.dropLastWhile { it.isEmpty()}.toTypedArray()
                val carpeta = ruta_final.get(ruta_final.size-1)
                val carpetaTipo = ruta_final.get(ruta_final.size-2)
                val destino = WeDrawApplication.instance!!.filesDir.absolutePath.plus("/").plus(carpetaTipo).plus("/").plus(carpeta).plus("/").plus(imagen)
                // This is the same containment check used for groups: an image name or folder that
                // resolves outside filesDir is dropped and logged.
                if (!estaDentroDe(WeDrawApplication.instance!!.filesDir, destino)) {
                    Log.d(TAG, "Ruta de imagen no válida: "+imagen)
                    continue
                }
                var descarga = Request(url, destino)
                descarga.priority= Priority.HIGH
                descarga.networkType=NetworkType.ALL
                ficheros.add(descarga)
            }catch (e: JSONException){
                Log.d(TAG, "Error parseando JSON")
            }
        }
        colaDescargas(ficheros)
    }

/**
 * The check compares canonical paths with a separator appended to the base. A sibling such as
 * filesDir2 therefore does not match as a prefix, and filesDir itself is not accepted.
 * canonicalPath can throw IOException, which is not caught here.
 */
private fun estaDentroDe(base: File, ruta: String): Boolean {
    val basePath = base.canonicalPath
    val destinoPath = File(ruta).canonicalPath
    return destinoPath.startsWith(basePath + File.separator)
}

private fun colaDescargas(fileRequest: List<Request>) {

    val func = object : Func<Download> {
        override fun call(download: Download) {

            Log.d(TAG, "Descarga" + download.url)

        }
    }
    val fnFail = object : Func<Error>{
        override fun call(error: Error) {
            Log.d(TAG, "Error cola: "+error.name)
        }
    }

    // The success callback logs each queued download's file, and the trailing lambda logs the
    // error name if the enqueue fails.
    fetch!!.enqueue(fileRequest, object : Func<List<Download>> {
        override fun call(result: List<Download>) {
            result.forEach {
                Log.d(TAG,"completado: "+it.file)
            }
        }
    }) { Log.d(TAG,"error: "+it.name) }
}}
