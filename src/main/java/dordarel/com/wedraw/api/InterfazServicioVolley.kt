/*
 * Declares the calls made to the drawing server. Seven of them deliver their result later, as a
 * JSONArray, to a callback; popularidad and descarga take only a drawing id and report nothing
 * back.
 */
package dordarel.com.wedraw.api

import org.json.JSONArray

interface InterfazServicioVolley {

    fun novedades(manejadorRespuesta: (JSONArray) -> Unit)

    fun azar(manejadorRespuesta: (JSONArray) -> Unit)

    fun pasos(url_pasos: String, manejadorRespuesta: (JSONArray) -> Unit)

    fun todos(manejadorRespuesta: (JSONArray) -> Unit)

    fun grupos(id_categoria: String, manejadorRespuesta: (JSONArray) -> Unit)

    fun dibujosEnGrupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit)

    fun grupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit)

    fun popularidad(id_dibujo: Int)

    fun descarga(id_dibujo: Int)
}
