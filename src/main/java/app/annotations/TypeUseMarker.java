package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import qualifiers.DefaultQualifierMarker;
import qualifiers.QualifierMarker;
import qualifiers.TypeQualifierMarker;

@TypeQualifierMarker
@DefaultQualifierMarker
@QualifierMarker
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
public @interface TypeUseMarker {
}
