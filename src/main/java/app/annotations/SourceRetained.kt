/*
 * Marker annotation kept only in source; the compiler drops it from class files.
 */
package app.annotations

@Retention(AnnotationRetention.SOURCE)
public annotation class SourceRetained
