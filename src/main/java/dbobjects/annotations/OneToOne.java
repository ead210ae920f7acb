package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Field-level property annotation. If annotation is present, field defines
 * one to one relationship. OneToOne can be two way relationships,
 * meaning, both objects at ends of the relationship have references to each other.
 * 
 * The twoWay parameter marks the relationship as two way.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.SOURCE)
public @interface OneToOne {
    /**
     * The default false means a one-way reference. Source retention makes this visible only during
     * annotation processing, never at runtime.
     */
    boolean twoWay() default false;
}
