/*
 * One named SQL statement; the empty target list allows it only nested, as an element of Queries.
 */
package dbobjects.annotations;

import java.lang.annotation.Target;

@Target({})
public @interface Query {
    String name();

    String sql();

    boolean singleResult() default false;
}
