/*
 * Class-level marker that the processor reads at compile time (source retention). Its empty or
 * false defaults are either replaced with derived values or used as they are in ClassInfo.
 */
package dbobjects.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface DbObject {
    // An empty value makes ClassInfo derive the table name from the simple class name.
    String table() default "";

    // An empty value makes ClassInfo use the package name plus .orm.DbBroker.
    String brokerClass() default "";

    boolean noBroker() default false;

    boolean generateSwingTableModel() default false;

    boolean generateSwingListModel() default false;

    boolean generateSwingComboBoxModel() default false;
}
