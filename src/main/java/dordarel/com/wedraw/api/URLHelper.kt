package dordarel.com.wedraw.api

import dordarel.com.wedraw.utils.Idiomas

object URLHelper {

    // The content server; the system property wedraw.api points the app at another one (a stub server).
    private val SERVIDOR = System.getProperty("wedraw.api") ?: "http://api.lienzo.example"

    val URL_DIBUJOS_1080 = "$SERVIDOR/dibujos/1080/"
    val URL_DIBUJOS_540 = "$SERVIDOR/dibujos/540/"
    val URL_DIBUJO_DESCARGADO = "$SERVIDOR/v1/descargado/"
    val URL_DIBUJO_TERMINADO =  "$SERVIDOR/v1/popularidad/"

    val CODIGO_IDIOMA =  Idiomas.obtenerIdioma().isoIdioma

    //CATEGORIAS Y GRUPOS
    val URL_GRUPOS = "$SERVIDOR/v1/$CODIGO_IDIOMA/grupo/"
    val URL_CATEGORIAS = "$SERVIDOR/v1/$CODIGO_IDIOMA/categoria/"

    //DIBUJOS
    val URL_NOVEDADES = "$SERVIDOR/v1/$CODIGO_IDIOMA/novedades"
    val URL_AZAR = "$SERVIDOR/v1/$CODIGO_IDIOMA/azar"
    val URL_TODOS = "$SERVIDOR/v1/$CODIGO_IDIOMA/dibujos"
    val URL_PASOS_GET = "$SERVIDOR/v1/$CODIGO_IDIOMA/dibujo/"
    val URL_DETALLE_GRUPO =    "$SERVIDOR/v1/$CODIGO_IDIOMA/detallegrupo/"


}
