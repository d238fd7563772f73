package app.navigation

/**
 * Marks experimental APIs; using them requires an opt-in and otherwise produces a warning.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
annotation class ExperimentalNavApi
