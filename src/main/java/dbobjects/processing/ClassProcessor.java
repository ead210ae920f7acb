package dbobjects.processing;

import dbobjects.annotations.Column;
import dbobjects.annotations.DbObject;
import dbobjects.annotations.JTableReadOnly;
import dbobjects.annotations.ManyToOne;
import dbobjects.annotations.OneToMany;
import dbobjects.annotations.PrimaryKey;
import dbobjects.annotations.Queries;
import dbobjects.annotations.Transient;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.annotation.processing.Messager;
import javax.lang.model.element.Element;
import javax.lang.model.element.PackageElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.tools.Diagnostic;

/**
 * This turns annotated type elements into ClassInfo objects. Referenced entity types are resolved
 * through one shared cache, so each type is built only once.
 */
public class ClassProcessor {

    /**
     * The cache is keyed by type for the current process call. It also holds classes still being
     * filled in, which ends reference cycles.
     */
    private HashMap<TypeElement, ClassInfo> scratch;
    private Messager msg;

    public ClassProcessor(Messager msg) {
        this.msg = msg;
    }

    /**
     * A fresh cache is used per call. The returned view can also contain types reached only
     * through reference fields. It keeps the order in which types are reached, so every build
     * numbers the net.Codes alike.
     */
    public Collection<ClassInfo> process(Set<? extends TypeElement> typeElements) {
        scratch = new LinkedHashMap<>();

        for (TypeElement typeElement : typeElements) {
            scratch.put(typeElement, getClassInfo(typeElement));
        }

        return scratch.values();
    }

    private ClassInfo getClassInfo(TypeElement typeElem) {
        // A cache hit may return an instance whose fields are not filled in yet, when that type is
        // still being built higher up the stack.
        ClassInfo classInfo = scratch.get(typeElem);
        if (classInfo != null) {
            return classInfo;
        }
        return processClass(typeElem);
    }

    private ClassInfo processClass(TypeElement typeElem) {

        msg.printMessage(Diagnostic.Kind.NOTE, "processClass: " + typeElem.getQualifiedName());
        // This assumes a top-level class, because the enclosing element is cast to PackageElement.
        String packageName = ((PackageElement) typeElem.getEnclosingElement()).getQualifiedName().toString();
        String simpleName = typeElem.getSimpleName().toString();
        String qualifiedName = typeElem.getQualifiedName().toString();

        ClassInfo ci = new ClassInfo(packageName, simpleName, qualifiedName);

// table name and generation options
        DbObject dbo = typeElem.getAnnotation(DbObject.class);
        ci.setTableName(dbo.table());
        ci.setBrokerClass(dbo.brokerClass());
        ci.setNoBroker(dbo.noBroker());
        ci.setGenerateSwingTableModel(dbo.generateSwingTableModel());
        ci.setGenerateSwingListModel(dbo.generateSwingListModel());
        ci.setGenerateSwingComboBoxModel(dbo.generateSwingComboBoxModel());
        

// Prevents recursive calls
        scratch.put(typeElem, ci);

        // The registration above comes before the fields are read, so a field pointing back at
        // this type receives this same instance.
        HashMap<String, PropertyInfo> primitiveProperties = new HashMap<>();
        HashMap<String, PropertyInfo> refProperties = new HashMap<>();
        HashMap<String, PropertyInfo> listRefProperties = new HashMap<>();
        PropertyInfo idProperty = null;

        for (Element elem : typeElem.getEnclosedElements()) {
            if (elem instanceof VariableElement) {
                VariableElement fieldElem = (VariableElement) elem;
                // Transient fields produce no PropertyInfo at all.
                if (fieldElem.getAnnotation(Transient.class) != null) {
                    continue;
                }

                // This may recurse into referenced entity types before this class is finished.
                PropertyInfo propInfo = processField(fieldElem);
                // A field of an unsupported type is reported as an error and skipped.
                if (propInfo == null) {
                    continue;
                }

                Column column = fieldElem.getAnnotation(Column.class);

                propInfo.setColumnName(column != null ? column.name() : "");
                
                // Only one id is kept: with several PrimaryKey fields, the last in declaration
                // order wins. A key field never lands in any map.
                if (propInfo.isPrimaryKey()) {
                    idProperty = propInfo;
                } else if (propInfo.isPrimitive()) {
                    primitiveProperties.put(propInfo.getName(), propInfo);
                } else if (propInfo.isList()) {
                    listRefProperties.put(propInfo.getName(), propInfo);
                } else {
                    refProperties.put(propInfo.getName(), propInfo);
                }
            }
        }

        ci.setPrimitiveProperties(primitiveProperties);
        ci.setRefProperties(refProperties);
        ci.setListRefProperties(listRefProperties);
        ci.setIdProperty(idProperty);

        Queries queries = typeElem.getAnnotation(Queries.class);

        // Without Queries, namedQueries stays null.
        if (queries != null) {
            ci.setNamedQueries(queries.value());
        }
        
        
        return ci;
    }

    /**
     * This describes one field. Non-String, non-Date declared types are resolved as entities
     * through getClassInfo. A field of any other type is reported as an error and gives null.
     */
    private PropertyInfo processField(VariableElement varElem) {

        PropertyInfo propInfo = new PropertyInfo();
        propInfo.setName(varElem.getSimpleName().toString());

        JTableReadOnly jTableReadOnly = varElem.getAnnotation(JTableReadOnly.class);
        
        if (jTableReadOnly != null) {
            propInfo.setJTableReadOnly(true);
        }
        
        PrimaryKey primaryKey = varElem.getAnnotation(PrimaryKey.class);
        if (primaryKey != null) {
            propInfo.setPrimaryKey(true);
            propInfo.setAutoGenerated(primaryKey.autoGenerated());
        }
        
        TypeMirror fieldType = varElem.asType();

        // Kinds not listed here, such as char or arrays, are reported as errors.
        switch (fieldType.getKind()) {
            case BOOLEAN:
                propInfo.setTypeInfo(PrimitiveTypeInfo.BOOLEAN_CLASS_INFO);
                break;
            case BYTE:
                propInfo.setTypeInfo(PrimitiveTypeInfo.BYTE_CLASS_INFO);
                break;
            case SHORT:
                propInfo.setTypeInfo(PrimitiveTypeInfo.SHORT_CLASS_INFO);
                break;
            case INT:
                propInfo.setTypeInfo(PrimitiveTypeInfo.INT_CLASS_INFO);
                break;
            case LONG:
                propInfo.setTypeInfo(PrimitiveTypeInfo.LONG_CLASS_INFO);
                break;
            case FLOAT:
                propInfo.setTypeInfo(PrimitiveTypeInfo.FLOAT_CLASS_INFO);
                break;
            case DOUBLE:
                propInfo.setTypeInfo(PrimitiveTypeInfo.DOUBLE_CLASS_INFO);
                break;
            case DECLARED:
                DeclaredType declaredType = (DeclaredType) fieldType;
                String name = ((TypeElement) declaredType.asElement()).getQualifiedName().toString();
                switch (name) {
                    // String and java.sql.Date return early, so they are never treated as
                    // entities.
                    case "java.lang.String":
                        propInfo.setTypeInfo(PrimitiveTypeInfo.STRING_CLASS_INFO);
                        return propInfo;
                    case "java.sql.Date":
                        propInfo.setTypeInfo(PrimitiveTypeInfo.DATE_CLASS_INFO);
                        return propInfo;
                    case "java.util.List":
// prosledjujemo dalje sve kao da je bio samo entity
                        propInfo.setList(true);
                        // Processing continues with the list element type, e.g. List<Email> gives
                        // Email. The List must be parameterised, or get(0) throws.
                        declaredType = (DeclaredType) declaredType.getTypeArguments().get(0);
                        OneToMany oneToMany = varElem.getAnnotation(OneToMany.class);
                        if (oneToMany != null) {
                            propInfo.setDataKind(DataKind.REL_ONE_TO_MANY);
                            propInfo.setReverse(oneToMany.reverse());
                        }
                    // There is no break: the List case falls through here and on to entity
                    // handling with the element type.
                    default:
                }

// ako se ovde dodje onda je u pitanju entity
                TypeElement dbObjectType = (TypeElement) declaredType.asElement();
                // Any other declared type, and every list element type, is processed recursively
                // as an entity, and must be a DbObject.
                if (dbObjectType.getAnnotation(DbObject.class) == null) {
                    msg.printMessage(Diagnostic.Kind.ERROR, "Not a column type or a DbObject: " + dbObjectType.getQualifiedName(), varElem);
                    return null;
                }
                propInfo.setClassInfo(getClassInfo(dbObjectType));
// proveravam da li je u pitanju many to one
                if (!propInfo.isList()) {
                    // ManyToOne is read only for single references; on lists, OneToMany applies
                    // instead.
                    ManyToOne manyToOne = varElem.getAnnotation(ManyToOne.class);
                    if (manyToOne != null) {
                        propInfo.setDataKind(DataKind.REL_MANY_TO_ONE);
                    }
                }
                break;
            default:
                msg.printMessage(Diagnostic.Kind.ERROR, "Not a column type or a DbObject: " + fieldType, varElem);
                return null;
        }

        return propInfo;
    }
}
