/*
 * Opt-in marker: using API that carries it without opting in gives a compiler warning rather than
 * an error.
 */
package app.optin

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented

@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
@RequiresOptIn(
    level = RequiresOptIn.Level.WARNING
)
public annotation class ExperimentalApi
