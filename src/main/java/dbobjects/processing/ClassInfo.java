/*
 * Holds the compile-time description of one DbObject class: its names, table, broker settings,
 * properties split into primitive, reference and list maps, the id property and named queries.
 * ClassProcessor creates it with the three names and then fills the rest through setters; the
 * table and broker setters substitute defaults for an empty string. The maps, id and query array
 * stay null until their setters run. A ClassInfo reached recursively through a reference field can
 * therefore be seen before it is complete, and namedQueries stays null for a class without
 * Queries.
 */
package dbobjects.processing;

import dbobjects.annotations.Query;

import java.util.HashMap;

public class ClassInfo {

    private String packageName;                                 // dbobjects.model
    private String simpleName;                                  // Person
    private String varName;                                     // person
    private String qualifiedName;                               // dbobjects.model.Person
    private boolean noBroker;
    private String brokerClass;
    private String tableName;                                   // person
    /**
     * Keyed by field name; holds primitive, String and java.sql.Date fields, never the primary
     * key.
     */
    private HashMap<String, PropertyInfo> primitiveProperties;  // firstName
    /**
     * Single references to other DbObject classes, each PropertyInfo carrying the target's
     * ClassInfo.
     */
    private HashMap<String, PropertyInfo> refProperties;        // address
    /**
     * java.util.List fields; the ClassInfo on each PropertyInfo is that of the list element type.
     */
    private HashMap<String, PropertyInfo> listRefProperties;    // emails
    /**
     * The last PrimaryKey field in declaration order, or null when the class has none.
     */
    private PropertyInfo idProperty;                            // id
    private QueryInfo[] namedQueries;
    private boolean generateSwingTableModel;
    private boolean generateSwingListModel;
    private boolean generateSwingComboBoxModel;

    public ClassInfo(String packageName, String simpleName, String qualifiedName) {
        this.packageName = packageName;
        this.simpleName = simpleName;
        // For simpleName Person this gives person.
        this.varName = Util.uncapitalize(simpleName);
        this.qualifiedName = qualifiedName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public String getVarName() {
        return varName;
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * A null argument throws NullPointerException from length(); an empty string falls back to
     * Util.classNameToUnderscore(simpleName).
     */
    public void setTableName(String tableName) {
        if (tableName.length() > 0) {
            this.tableName = tableName;
        } else {
            this.tableName = Util.classNameToUnderscore(simpleName);
        }
    }

    public boolean noBroker() {
        return noBroker;
    }

    public void setNoBroker(boolean noBroker) {
        this.noBroker = noBroker;
    }

    public boolean isGenerateSwingTableModel() {
        return generateSwingTableModel;
    }

    public void setGenerateSwingTableModel(boolean generateSwingTableModel) {
        this.generateSwingTableModel = generateSwingTableModel;
    }

    public boolean isGenerateSwingListModel() {
        return generateSwingListModel;
    }

    public void setGenerateSwingListModel(boolean generateSwingListModel) {
        this.generateSwingListModel = generateSwingListModel;
    }

    public boolean isGenerateSwingComboBoxModel() {
        return generateSwingComboBoxModel;
    }

    public void setGenerateSwingComboBoxModel(boolean generateSwingComboBoxModel) {
        this.generateSwingComboBoxModel = generateSwingComboBoxModel;
    }

    
    public String getBrokerClass() {
        return brokerClass;
    }

    /**
     * Empty input defaults from the package, e.g. package dbobjects.model gives
     * dbobjects.model.orm.DbBroker.
     */
    public void setBrokerClass(String brokerClass) {
        if (brokerClass.length() > 0) {
            this.brokerClass = brokerClass;
        } else {
            this.brokerClass = packageName + ".orm.DbBroker";
        }
    }

    /**
     * Returns the stored map itself, so changes made through it show up in this ClassInfo.
     */
    public HashMap<String, PropertyInfo> getPrimitiveProperties() {
        return primitiveProperties;
    }

    public void setPrimitiveProperties(HashMap<String, PropertyInfo> primitiveProperties) {
        this.primitiveProperties = primitiveProperties;
    }

    public HashMap<String, PropertyInfo> getRefProperties() {
        return refProperties;
    }

    public void setRefProperties(HashMap<String, PropertyInfo> refProperties) {
        this.refProperties = refProperties;
    }

    public HashMap<String, PropertyInfo> getListRefProperties() {
        return listRefProperties;
    }

    public void setListRefProperties(HashMap<String, PropertyInfo> listRefProperties) {
        this.listRefProperties = listRefProperties;
    }

    public PropertyInfo getIdProperty() {
        return idProperty;
    }

    public void setIdProperty(PropertyInfo idProperty) {
        this.idProperty = idProperty;
    }

    public QueryInfo[] getNamedQueries() {
        return namedQueries;
    }

    /**
     * Keeps array order; an empty array yields an empty, non-null result, while a null array
     * throws NullPointerException.
     */
    public void setNamedQueries(Query[] namedQueries) {
        QueryInfo[] qs = new QueryInfo[namedQueries.length];
        for (int i = 0; i < namedQueries.length; i++) {
            qs[i] = new QueryInfo(namedQueries[i]);
        }
        this.namedQueries = qs;
    }


   
}
