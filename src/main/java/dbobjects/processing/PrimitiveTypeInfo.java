/*
 * Describes how one column-mapped Java type is named in generated code through three strings:
 * castName, stSetName and javaClassName. ClassProcessor gives each primitive, String or
 * java.sql.Date field one of the nine shared constants below, e.g. an int field gets int, Int and
 * Integer.
 */
package dbobjects.processing;

public class PrimitiveTypeInfo {

    private String castName;
    private String stSetName;
    private String javaClassName;

    public PrimitiveTypeInfo(String castName, String stSetName, String javaClassName) {
        this.castName = castName;
        this.stSetName = stSetName;
        this.javaClassName = javaClassName;
    }

    public String getStSetName() {
        return stSetName;
    }

    public String getCastName() {
        return castName;
    }

    public String getJavaClassName() {
        return javaClassName;
    }

    /**
     * The fields have no setters, so each constant keeps its three strings and can be shared by
     * every field of that type.
     */
    public static final PrimitiveTypeInfo BOOLEAN_CLASS_INFO = new PrimitiveTypeInfo("boolean", "Boolean", "Boolean");
    public static final PrimitiveTypeInfo BYTE_CLASS_INFO = new PrimitiveTypeInfo("byte", "Byte", "Byte");
    public static final PrimitiveTypeInfo SHORT_CLASS_INFO = new PrimitiveTypeInfo("short", "Short", "Short");
    /**
     * One of two entries whose stSetName and javaClassName differ: Int versus Integer here, and
     * Date versus java.sql.Date for DATE.
     */
    public static final PrimitiveTypeInfo INT_CLASS_INFO = new PrimitiveTypeInfo("int", "Int", "Integer");
    public static final PrimitiveTypeInfo LONG_CLASS_INFO = new PrimitiveTypeInfo("long", "Long", "Long");
    public static final PrimitiveTypeInfo FLOAT_CLASS_INFO = new PrimitiveTypeInfo("float", "Float", "Float");
    public static final PrimitiveTypeInfo DOUBLE_CLASS_INFO = new PrimitiveTypeInfo("double", "Double", "Double");
    public static final PrimitiveTypeInfo STRING_CLASS_INFO = new PrimitiveTypeInfo("String", "String", "String");
    /**
     * Uses the fully qualified java.sql.Date as both castName and javaClassName, while stSetName
     * is the short Date.
     */
    public static final PrimitiveTypeInfo DATE_CLASS_INFO = new PrimitiveTypeInfo("java.sql.Date", "Date", "java.sql.Date");
}
