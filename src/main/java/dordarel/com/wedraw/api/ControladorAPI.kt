/*
 * Forwards every call unchanged to the InterfazServicioVolley passed to its constructor. Because
 * it implements that same interface, callers can hold it in place of the service, while the
 * concrete transport, such as ServicioVolley, is chosen when it is built.
 */
package dordarel.com.wedraw.api

import org.json.JSONArray

class ControladorAPI constructor(serviceInjection: InterfazServicioVolley) : InterfazServicioVolley {

    /**
     * Set once from the constructor and never replaced, so every forwarded call reaches the same
     * service instance.
     */
    private val service: InterfazServicioVolley = serviceInjection

    override fun descarga(id_dibujo: Int) {
        service.descarga(id_dibujo)
    }

    override fun grupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit) {
        service.grupo(id_grupo, manejadorRespuesta)
    }

    override fun novedades(manejadorRespuesta: (JSONArray) -> Unit) {
        service.novedades(manejadorRespuesta)
    }

    override fun azar(manejadorRespuesta: (JSONArray) -> Unit) {
        service.azar(manejadorRespuesta)
    }

    override fun todos(manejadorRespuesta: (JSONArray) -> Unit) {
        service.todos(manejadorRespuesta)
    }

    /**
     * url_pasos is passed through untouched; ServicioVolley uses it as the whole request address
     * rather than as an id.
     */
    override fun pasos(url_pasos: String, manejadorRespuesta: (JSONArray) -> Unit) {
        service.pasos(url_pasos, manejadorRespuesta)
    }

    override fun popularidad(id_dibujo: Int) {
        service.popularidad(id_dibujo)
    }

    override fun dibujosEnGrupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit) {
        service.dibujosEnGrupo(id_grupo, manejadorRespuesta)
    }

    override fun grupos(id_categoria: String, manejadorRespuesta: (JSONArray) -> Unit) {
        service.grupos(id_categoria, manejadorRespuesta)
    }
}
