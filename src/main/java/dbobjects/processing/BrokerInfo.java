/*
 * Declares an empty public class with no fields or methods.
 */
package dbobjects.processing;

public class BrokerInfo {
}
