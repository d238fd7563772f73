package app.typeuse;

import app.qualifiers.DefaultMeta;
import app.qualifiers.LiteralMeta;
import app.qualifiers.QualifierMarker;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier for type uses and type parameters, also carrying DefaultMeta and LiteralMeta.
 */
@QualifierMarker
@DefaultMeta
@LiteralMeta
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseQualifier {
}
