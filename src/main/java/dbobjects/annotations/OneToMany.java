package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level property annotation. If annotation is present, field is collection
 * defining one to many relationship.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface OneToMany {
    /**
     * This value is stored as the property's reverse, and it is read only on java.util.List
     * fields.
     */
    String reverse();
}
