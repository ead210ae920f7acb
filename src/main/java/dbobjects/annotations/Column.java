package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Optional field-level annotation that defines the preferred name of the
 * database column to be used for the field.
 *
 * If the annotation is not present on a field, an empty column name is used.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface Column {
    /**
     * An empty name is the default, and ClassProcessor also passes an empty name when Column is
     * absent.
     */
    String name() default "";
}
