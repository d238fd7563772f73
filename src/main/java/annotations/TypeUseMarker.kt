/*
 * Marker annotation for type usages, stored in binaries but hidden from reflection.
 */
package annotations

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.BINARY)
annotation class TypeUseMarker
