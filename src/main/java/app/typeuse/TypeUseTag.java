package app.typeuse;

import app.qualifiers.HierarchyMeta;
import app.qualifiers.QualifierMarker;
import app.qualifiers.RelationMeta;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Qualifier for type uses and type parameters, also carrying HierarchyMeta and RelationMeta.
 */
@QualifierMarker
@HierarchyMeta
@RelationMeta
@Documented
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface TypeUseTag {
}
