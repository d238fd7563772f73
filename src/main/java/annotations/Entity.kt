package annotations

/** Marks a model that the app stores or reads from its sources. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class Entity
