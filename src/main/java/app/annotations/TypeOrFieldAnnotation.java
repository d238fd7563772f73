/*
 * Memberless marker annotation kept at runtime for types and fields, without @Documented, so
 * generated docs leave it out.
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeOrFieldAnnotation {
}
