/*
 * Classifies a property as plain column data or as one of three relationship kinds.
 */
package dbobjects.processing;

public enum DataKind {
    PRIMITIVE,
    REL_ONE_TO_MANY,
    REL_MANY_TO_ONE,
    REL_ONE_TO_ONE;

}
