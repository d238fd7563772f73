/*
 * Marker for type declarations that is kept only in source and discarded at compile time; it is
 * also marked @Inherited.
 */
package app.markers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
public @interface InheritedSourceMarker {
}
