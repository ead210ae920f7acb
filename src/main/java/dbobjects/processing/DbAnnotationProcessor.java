/*
 * Annotation processor that, on its first round only, collects every DbObject-annotated type,
 * turns them into ClassInfo objects through ClassProcessor and renders Velocity templates into
 * generated Java sources. Five shared sources (dbbroker.DbBroker, controller.ServerController,
 * net.Codes, server.ClientThread, net.RequestParams) receive the whole class collection. Then
 * per-class Swing table, list or combo box models are written for classes that request them. The
 * engine properties and templates are loaded from the classpath under
 * dbobjects/processing/templates. Failures are reported through the Messager as errors rather than
 * thrown, except template lookup failures.
 */
package dbobjects.processing;

import dbobjects.annotations.DbObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.URL;
import java.util.Collection;
import java.util.Properties;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

@SupportedSourceVersion(SourceVersion.RELEASE_8)
@SupportedAnnotationTypes("dbobjects.annotations.DbObject")
public class DbAnnotationProcessor extends AbstractProcessor {
    
    /**
     * Set on the first call so that later rounds return false at once. Without it, a later round
     * would request the same source names again, which the Filer rejects.
     */
    private boolean roundDone = false;
    private Messager msg;
    
    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        msg = processingEnv.getMessager();
    }
    
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        if (roundDone) {
            return false;
        }
        roundDone = true;
        msg.printMessage(Diagnostic.Kind.NOTE, "procesiranje");
        
        // The unchecked cast holds because DbObject targets only types, and every annotated type
        // element is a TypeElement.
        Set<TypeElement> typeElements = (Set<TypeElement>) roundEnv.getElementsAnnotatedWith(DbObject.class);
        
        ClassProcessor dcProcessor = new ClassProcessor(msg);
        // Can also include DbObject classes reached only through fields, not just the ones
        // annotated in this round.
        Collection<ClassInfo> processed = dcProcessor.process(typeElements);
        
        // getResource returns null when the file is absent; url.openStream then throws
        // NullPointerException inside the try, which the catch below reports.
        URL url = getClass().getClassLoader().getResource("dbobjects/processing/templates/velocity.properties");
        
        // load velocity properties
        Properties props = new Properties();
        try (InputStream propsInput = url.openStream()) {
            props.load(propsInput);
        } catch (Exception ex) {
            log(ex);
            // Returning true still claims the annotation, even though nothing was generated.
            return true;
        }
        
        // engine configured with the loaded properties
        VelocityEngine ve = new VelocityEngine(props);
        ve.init();
        
        // fetching templates
        Template singleDbBrokerTemplate = ve.getTemplate("dbobjects/processing/templates/singleDbBroker.vm");
        Template tableModelTemplate = ve.getTemplate("dbobjects/processing/templates/tableModel.vm");
        Template listModelTemplate = ve.getTemplate("dbobjects/processing/templates/listModel.vm");
        Template comboBoxModelTemplate = ve.getTemplate("dbobjects/processing/templates/comboBoxModel.vm");
        Template serverControllerTemplate = ve.getTemplate("dbobjects/processing/templates/serverController.vm");
        Template codesTemplate = ve.getTemplate("dbobjects/processing/templates/codes.vm");
        Template clientThreadTemplate = ve.getTemplate("dbobjects/processing/templates/clientThread.vm");
        Template requestParamsTemplate = ve.getTemplate("dbobjects/processing/templates/requestParams.vm");
        
        // One context is reused. The dcis entry holds every class for the shared files and is
        // removed before the per-class Swing models, which see only ci.
        VelocityContext vct = new VelocityContext();
        // Templates reach Util through the name util.
        vct.put("util", new Util());
        Filer filer = processingEnv.getFiler();
        try {
            // single db broker
            JavaFileObject fileObject = filer.createSourceFile("dbbroker.DbBroker");
            try (Writer dbBrokerWriter = fileObject.openWriter()) {
                vct.put("dcis", processed);
                
                singleDbBrokerTemplate.merge(vct, dbBrokerWriter);
            }
            
            fileObject = filer.createSourceFile("controller.ServerController");
            try (Writer serverControllerWriter = fileObject.openWriter()) {
                vct.put("dcis", processed);
                
                serverControllerTemplate.merge(vct, serverControllerWriter);
            }
            
            fileObject = filer.createSourceFile("net.Codes");
            try (Writer codesWriter = fileObject.openWriter()) {
                vct.put("dcis", processed);
                
                codesTemplate.merge(vct, codesWriter);
            }
            
            fileObject = filer.createSourceFile("server.ClientThread");
            try (Writer clientThreadWriter = fileObject.openWriter()) {
                vct.put("dcis", processed);
                
                clientThreadTemplate.merge(vct, clientThreadWriter);
            }
            
            fileObject = filer.createSourceFile("net.RequestParams");
            try (Writer requestParamsWriter = fileObject.openWriter()) {
                vct.put("dcis", processed);
                
                requestParamsTemplate.merge(vct, requestParamsWriter);
            }
            vct.remove("dcis");
            
            // One table, list or combo box model is made per class that requests it, named gui plus
            // SimpleName plus TableModel, ListModel or ComboBoxModel, e.g. gui.PersonTableModel.
            for (ClassInfo ci : processed) {
                if (ci.isGenerateSwingTableModel()) {
                    writeModel(filer, tableModelTemplate, vct, ci, "TableModel");
                }
                if (ci.isGenerateSwingListModel()) {
                    writeModel(filer, listModelTemplate, vct, ci, "ListModel");
                }
                if (ci.isGenerateSwingComboBoxModel()) {
                    writeModel(filer, comboBoxModelTemplate, vct, ci, "ComboBoxModel");
                }
            }
            
        } catch (Exception ex) {
            // An IO or template error stops the remaining files; files already written are kept.
            log(ex);
        }
        
        // Claims DbObject, so later processors are not asked to handle it.
        return true;
    }
    
    /**
     * Creates gui plus the simple name plus the suffix, e.g. gui.PersonListModel. It overwrites ci
     * in the shared context on each call, so a template sees only the current class.
     */
    private void writeModel(Filer filer, Template template, VelocityContext vct, ClassInfo ci, String suffix) throws IOException {
        JavaFileObject modelFile = filer.createSourceFile("gui." + ci.getSimpleName() + suffix);
        try (Writer modelWriter = modelFile.openWriter()) {

            vct.put("ci", ci);

            template.merge(vct, modelWriter);
        }
    }

    /**
     * Each of the three messages is an ERROR diagnostic, so compilation fails after any logged
     * exception.
     */
    private void log(Exception ex) {
        msg.printMessage(Diagnostic.Kind.ERROR, "Imamo problem");
        msg.printMessage(Diagnostic.Kind.ERROR, ex.getClass().getName());
        msg.printMessage(Diagnostic.Kind.ERROR, ex.getMessage());

    }
}
