/*
 * Checked exception offering a message-only constructor and a message-with-cause constructor.
 */
package dbobjects.processing;

public class DbObjectException extends Exception {

    public DbObjectException(String message) {
        super(message);
    }

    public DbObjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
