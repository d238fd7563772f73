package dordarel.com.wedraw.api

import dordarel.com.wedraw.utils.Idiomas

object URLHelper {

    val URL_DIBUJOS_1080 = "http://api.lienzo.example/dibujos/1080/"
    val URL_DIBUJOS_540 = "http://api.lienzo.example/dibujos/540/"
    val URL_DIBUJO_DESCARGADO = "http://api.lienzo.example/v1/descargado/"
    val URL_DIBUJO_TERMINADO =  "http://api.lienzo.example/v1/popularidad/"

    val CODIGO_IDIOMA =  Idiomas.obtenerIdioma().isoIdioma

    //CATEGORIAS Y GRUPOS
    val URL_GRUPOS = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/grupo/"
    val URL_CATEGORIAS = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/categoria/"

    //DIBUJOS
    val URL_NOVEDADES = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/novedades"
    val URL_AZAR = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/azar"
    val URL_TODOS = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/dibujos"
    val URL_PASOS_GET = "http://api.lienzo.example/v1/$CODIGO_IDIOMA/dibujo/"
    val URL_DETALLE_GRUPO =    "http://api.lienzo.example/v1/$CODIGO_IDIOMA/detallegrupo/"


}
