package dordarel.com.wedraw.pojos

import java.io.Serializable

class PojoGrupo : Serializable {
    // POJO con la estructura de los grupos que habrá dentro de cada categoría

    var idGrupo: Int = 0 // Identificador del grupo

    var idCategoria: Int = 0 // Identificador de la categoría

    lateinit var carpetaGrupo: String // Carpeta donde se guardan los dibujos del grupo

    lateinit var nombreGrupo: String // Nombre del grupo

    lateinit var imagenGrupo: String // Ruta para la imagen que se mostrará en el grupo

    /**
     * Leaves carpetaGrupo, nombreGrupo and imagenGrupo unset; reading any of them before
     * assignment throws UninitializedPropertyAccessException.
     */
    constructor()

    // Se crea un grupo y se le asignan sus datos
    constructor(
        idGrupo: Int,
        idCategoria: Int,
        carpetaGrupo: String,
        nombreGrupo: String,
        imagenGrupo: String
    ) {
        this.idGrupo = idGrupo
        this.idCategoria = idCategoria
        this.carpetaGrupo = carpetaGrupo
        this.nombreGrupo = nombreGrupo
        this.imagenGrupo = imagenGrupo
    }
}
