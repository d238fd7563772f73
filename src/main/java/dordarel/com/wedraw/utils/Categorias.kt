/*
 * Maps each menu entry to a query code, a title string resource and a menu item id, with lookups
 * by menu id or by code. The lookups scan values() in declaration order and return the first
 * match, or ERROR when nothing matches.
 */
package dordarel.com.wedraw.utils

import android.util.Log
import dordarel.com.wedraw.R
import java.io.Serializable

enum class Categorias (var codigoConsulta:Int, var titulo:Int, var trigger: Int) : Serializable {
    AZAR(0, R.string.menu_azar, R.id.menu_azar),
    NOVEDADES(0, R.string.menu_novedades, R.id.menu_novedades),
    FAVORITOS(0, R.string.menu_favoritos, R.id.menu_favoritos),
    AGRADECER(-1, R.string.menu_agradecer, R.id.menu_agradecer),
    COMPARTIR(-1, R.string.menu_compartir, R.id.menu_compartir),
    AYUDA(-1,R.string.menu_ayuda,R.id.menu_ayuda),
    ANIME(1, R.string.menu_anime, R.id.menu_anime),
    DIBUJOS(2, R.string.menu_dibujos, R.id.menu_dibujos),
    ANIMALES(3, R.string.menu_animales, R.id.menu_animales),
    VEHICULO(4, R.string.menu_vehiculos, R.id.menu_vehiculos),
    NATURALEZA(5, R.string.menu_naturaleza, R.id.menu_naturaleza),
    VIDEOJUEGOS(6, R.string.menu_videojuegos, R.id.menu_videojuegos),
    INFANTIL(7, R.string.menu_infantil, R.id.menu_infantil),
    ERROR(-2,-2,-2);


    companion object {
         fun obtenerCategoriaByTrigger(trigger: Int): Categorias {
            Categorias.values().forEach {
                if(it.trigger == trigger)
                    return it
            }
            return Categorias.ERROR
        }
         /**
          * Codes are not unique: 0 and -1 each belong to three entries, so obtenerCategoriaById(0)
          * returns AZAR, the first one declared.
          */
         fun obtenerCategoriaById(id: Int): Categorias {
            Categorias.values().forEach {
                if(it.codigoConsulta == id)
                    return it
            }
            return Categorias.ERROR
        }

        fun existeCategoriaEnApp(idCategoria: Int): Boolean {
            Log.d("CATEGORIA", "idcat: "+idCategoria)
            Log.d("CATEGORIA", "ultimacat:" + obtenerUltimaCategoria().toString())
            // Example: the highest code is 7 (INFANTIL), so 7 gives true and 8 gives false. There
            // is no lower bound, so negative ids also pass.
            return idCategoria <= obtenerUltimaCategoria()
        }

        fun obtenerUltimaCategoria(): Int {
            // Starting at Int.MIN_VALUE lets any code, even a negative one, replace it on the
            // first comparison.
            var idcategoria = Int.MIN_VALUE
            Categorias.values()
                .forEach { cat ->
                    if (cat.codigoConsulta > idcategoria) {
                        idcategoria = cat.codigoConsulta
                    }
                }
            return idcategoria
        }
    }

}
