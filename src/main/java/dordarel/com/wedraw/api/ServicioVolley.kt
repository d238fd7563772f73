/*
 * Implements the server calls with Volley. Each method builds a GET request and hands it to the
 * application's shared request queue, so it returns at once and any result arrives later. The URL
 * is a URLHelper constant, with an id appended where the method takes one; pasos instead uses an
 * address supplied by the caller. The seven list methods read the reply as a JSONArray and pass it
 * to the caller's callback only on success. On a network or parse error they log the message, and
 * the callback is not called. popularidad and descarga send requests whose replies and errors are
 * ignored.
 */
package dordarel.com.wedraw.api

import android.util.Log
import dordarel.com.wedraw.WeDrawApplication
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONArray

class ServicioVolley : InterfazServicioVolley {

    /**
     * Used both as the log tag and as the tag attached to every request enqueued here.
     */
    val TAG = "ServicioVolley"


    /**
     * Requests URL_NOVEDADES as it stands, with nothing appended.
     */
    override fun novedades(manejadorRespuesta: (JSONArray) -> Unit) {

        // An anonymous subclass lets headers and content type be overridden. The null third
        // argument means the GET carries no request body.
        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_NOVEDADES, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    // Runs only after Volley has parsed the reply as a JSON array. A JSON object
                    // or a non-JSON reply goes to the error listener instead, so the callback is
                    // skipped.
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            // Builds a new empty map on each call, so the request carries no custom headers.
            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        // instance is nullable. If the application object is not set, the safe call skips
        // enqueueing, so no request is sent and the callback never runs.
        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    /**
     * Same request shape as novedades; only the endpoint constant differs.
     */
    override fun azar(manejadorRespuesta: (JSONArray) -> Unit) {

        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_AZAR, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    /**
     * url_pasos becomes the whole request URL, with nothing prepended, so the caller must pass a
     * complete address.
     */
    override fun pasos(url_pasos: String, manejadorRespuesta: (JSONArray) -> Unit) {

        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                url_pasos, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    /**
     * Same pattern as novedades, against URL_TODOS.
     */
    override fun todos(manejadorRespuesta: (JSONArray) -> Unit) {

        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_TODOS, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    override fun grupos(id_categoria: String, manejadorRespuesta: (JSONArray) -> Unit) {

        // The id is concatenated directly, with no separator or escaping. For id_categoria "3" the
        // URL is URL_CATEGORIAS followed by "3", so the constant must end where the id belongs,
        // and ids must already be valid in a URL.
        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_CATEGORIAS + id_categoria, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    override fun dibujosEnGrupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit) {

        // Same direct concatenation as grupos, here appending id_grupo to URL_GRUPOS.
        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_GRUPOS + id_grupo, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    override fun grupo(id_grupo: String, manejadorRespuesta: (JSONArray) -> Unit) {

        // Takes the same id_grupo as dibujosEnGrupo but targets URL_DETALLE_GRUPO. Its success log
        // reads "correcto grupo", which tells it apart from the other calls in the log.
        val jsonObjReq = object : JsonArrayRequest(Request.Method.GET,
                URLHelper.URL_DETALLE_GRUPO + id_grupo, null,
                Response.Listener { response ->
                    Log.e(TAG, "correcto grupo")
                    manejadorRespuesta(response)
                },
                Response.ErrorListener { error ->
                    Log.e(TAG, error.message.toString())
                }) {

            override fun getHeaders(): MutableMap<String, String> {
                val headers: HashMap<String, String> = HashMap()
                return headers
            }

            override fun getBodyContentType(): String {
                return "application/json"
            }
        }

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    override fun popularidad(id_dibujo: Int) {

        // The Int id is turned into text by concatenation, so id_dibujo 42 gives
        // URL_DIBUJO_TERMINADO followed by "42". Both listeners are null, so the reply and any
        // failure are discarded, and the caller gets no confirmation.
        val jsonObjReq = JsonObjectRequest(Request.Method.GET,
                URLHelper.URL_DIBUJO_TERMINADO + id_dibujo, null,
                null, null)

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }

    override fun descarga(id_dibujo: Int) {

        // Same fire-and-forget request as popularidad, against URL_DIBUJO_DESCARGADO. The null
        // third argument means no body is sent.
        val jsonObjReq = JsonObjectRequest(Request.Method.GET,
                URLHelper.URL_DIBUJO_DESCARGADO + id_dibujo, null,
                null, null)

        WeDrawApplication.instance?.addToRequestQueue(jsonObjReq, TAG)
    }
}
