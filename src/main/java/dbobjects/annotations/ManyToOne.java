package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level property annotation. If annotation is present on a non-list
 * reference field, the field defines many to one relationship.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface ManyToOne {
    /**
     * This element is required because it has no default; the annotation's presence marks a single
     * reference REL_MANY_TO_ONE.
     */
    String reverse();
}
