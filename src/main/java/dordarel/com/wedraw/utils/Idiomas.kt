/*
 * Maps the device's default locale language to a supported language by comparing ISO codes
 * case-insensitively, and falls back to INGLES for anything else.
 */
package dordarel.com.wedraw.utils

import java.util.Locale

enum class Idiomas(var codigo: Int, var isoIdioma: String) {
    ESPAÑOL(1, "es"),
    INGLES(2, "en");
    companion object {
        public fun obtenerIdioma() : Idiomas {
            val locale = Locale.getDefault()
            val idiomaTemp = locale.language
            Idiomas.values().forEach {
                if (it.isoIdioma.equals(idiomaTemp, ignoreCase = true))
                    return it
            }
            return INGLES
        }
    }
}
