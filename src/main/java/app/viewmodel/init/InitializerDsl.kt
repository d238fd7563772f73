/*
 * Marks DSL scopes so nested lambdas cannot implicitly use outer receivers.
 */
package app.viewmodel.init

@DslMarker
annotation class InitializerDsl
