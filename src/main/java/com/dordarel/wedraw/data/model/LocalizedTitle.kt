/*
 * A mutable pair of a language code and a name, marked Serializable so it can pass through Java
 * serialization.
 */
package com.dordarel.wedraw.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LocalizedTitle(var code:String, var name: String) : Serializable
