/*
 * A zero-argument function, typed both as Kotlin's arity-0 Lambda and as () -> CreationExtras,
 * that reads the activity's default view-model creation extras on every call.
 */
package com.dordarel.wedraw

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class DefaultExtrasLambda(
    val activity: ComponentActivity,
    val type: Int
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    // Every variant supplies the activity's default view model creation extras.
    override fun invoke(): CreationExtras {
        // Types other than 0 and 1 fall to else, so no type value throws.
        when (type) {
            0 -> return this.activity.defaultViewModelCreationExtras
            1 -> return this.activity.defaultViewModelCreationExtras
            else -> return this.activity.defaultViewModelCreationExtras
        }
    }
}
