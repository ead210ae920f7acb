/*
 * Groups a type's named SQL queries. ClassProcessor wraps each element of value into a QueryInfo
 * on the ClassInfo.
 */
package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.SOURCE)
public @interface Queries {
    public Query[] value();
}
