/*
 * Replaces only the template lookup of the XTemplates generator; all other generation is inherited
 * unchanged. The marker path is resolved against the package of the interface, written as a path,
 * and the file is opened through the resources oracle.
 */
package ru.elrinex.gxt.rebind;

import java.io.InputStream;

import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.dev.resource.Resource;
import com.sencha.gxt.core.rebind.XTemplatesGenerator;

/**
 * GXT 3.1.1's XTemplates generator looks templates up through a resource map that GWT 2.8 no
 * longer has; this one asks the resources oracle for the template beside the interface.
 */
public class FixedXTemplatesGenerator extends XTemplatesGenerator {

    @Override
    protected InputStream getTemplateResource(GeneratorContext context, JClassType toGenerate, TreeLogger logger,
                                              String markerPath) throws UnableToCompleteException {
        // For the interface a.b.Templates and the marker path t.html, this asks for a/b/t.html.
        Resource resource = context.getResourcesOracle().getResource(toGenerate.getPackage().getName().replace('.', '/') + "/" + markerPath);
        try {
            // A missing template gives null, which the inherited generator then handles. Only a
            // failed read is logged and stops the compile.
            return resource == null ? null : resource.openContents();
        } catch (Exception e) {
            logger.log(TreeLogger.ERROR, "Cannot read template " + markerPath, e);
            throw new UnableToCompleteException();
        }
    }
}
