package annotations

/** Marks a model of the app's domain layer. */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class DomainModel
