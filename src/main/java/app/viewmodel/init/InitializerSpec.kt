/*
 * Pairs a target class with its creation function over CreationExtras.
 */
package app.viewmodel.init

import androidx.lifecycle.y0_2

class InitializerSpec(
    val clazz: Class<*>,
    initializer: y0_2
) {
    val initializer: (CreationExtras) -> Any? = initializer
}
