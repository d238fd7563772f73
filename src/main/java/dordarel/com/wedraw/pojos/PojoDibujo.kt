package dordarel.com.wedraw.pojos

import java.io.Serializable

/**
 * Built empty by FrActivityNovedades and filled field by field, so the lateinit strings may be
 * unset; reading one then throws.
 */
class PojoDibujo : Serializable {
    // POJO con los datos de cada dibujo

    var idDibujo: Int = 0 // El identificador del dibujo

    lateinit var tituloDibujo: String // El título del dibujo

    var pasosDibujo: Int = 0 // El número de pasos que tiene el dibujo

    lateinit var rutaDibujo: String // La ruta de la imagen del dibujo

    lateinit var rutaCarpeta: String // La carpeta del dibujo

    var grupo: Int = 0 // Identificador del grupo al que un dibujo pertenece

    var categoria: Int = 0 // Identificador de la categoría a la que un dibujo pertenece

    constructor()

    /**
     * Leaves rutaCarpeta unset.
     */
    constructor(id: Int, titulo: String, pasos: Int, ruta: String) {
        this.idDibujo = id
        this.tituloDibujo = titulo
        this.pasosDibujo = pasos
        this.rutaDibujo = ruta
    }

    constructor(
        id: Int, titulo: String, pasos: Int, ruta: String, rutaCarpeta: String, grupo: Int
    ) {
        this.idDibujo = id
        this.tituloDibujo = titulo
        this.pasosDibujo = pasos
        this.rutaDibujo = ruta
        this.rutaCarpeta = rutaCarpeta
        this.grupo = grupo
    }

    /**
     * categoria comes fourth, between pasos and ruta; positional calls must follow this order, not
     * the field order.
     */
    constructor(
        id: Int,
        titulo: String,
        pasos: Int,
        categoria: Int,
        ruta: String,
        rutaCarpeta: String,
        grupo: Int
    ) {
        this.idDibujo = id
        this.tituloDibujo = titulo
        this.pasosDibujo = pasos
        this.rutaDibujo = ruta
        this.rutaCarpeta = rutaCarpeta
        this.grupo = grupo
        this.categoria = categoria
    }
}
