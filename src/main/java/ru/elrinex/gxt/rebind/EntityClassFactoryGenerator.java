/*
 * GWT calls generate for the factory interface. It writes a class in the same package that
 * implements it, and that class's create method checks the requested class against each accepted
 * class in turn. On a match it returns a new instance; if nothing matches it throws
 * IllegalArgumentException with the class name. isCreatable applies all the filters to every type
 * the type oracle knows.
 */
package ru.elrinex.gxt.rebind;

import com.google.gwt.core.ext.BadPropertyValueException;
import com.google.gwt.core.ext.Generator;
import com.google.gwt.core.ext.GeneratorContext;
import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.core.ext.UnableToCompleteException;
import com.google.gwt.core.ext.typeinfo.JClassType;
import com.google.gwt.core.ext.typeinfo.JConstructor;
import com.google.gwt.core.ext.typeinfo.JType;
import com.google.gwt.user.rebind.ClassSourceFileComposerFactory;
import com.google.gwt.user.rebind.SourceWriter;

import java.io.PrintWriter;
import java.util.List;

/**
 * Writes the implementation of EntityClassFactory: one "new" per public concrete top-level class with
 * a public no-argument constructor in the packages, or their subpackages, of the configuration
 * property gxt.entityPackages. Only classes whose .java file is on the classpath count, which leaves
 * out the classes other generators write into those packages. Build support: runs inside the GWT
 * compiler, not in the browser.
 */
public class EntityClassFactoryGenerator extends Generator {

    @Override
    public String generate(TreeLogger logger, GeneratorContext context, String typeName) throws UnableToCompleteException {
        JClassType type = context.getTypeOracle().findType(typeName);
        String packageName = type.getPackage().getName();
        // Dots of a nested type name are replaced so the result is one identifier; for example,
        // Outer.Factory gives Outer_FactoryImpl.
        String simpleName = type.getName().replace('.', '_') + "Impl";
        PrintWriter printWriter = context.tryCreate(logger, packageName, simpleName);
        // tryCreate returns null when this class was already generated in this compile, so only
        // its name is returned and nothing is written twice.
        if (printWriter == null) {
            return packageName + "." + simpleName;
        }
        List<String> packages;
        try {
            // The property can hold several packages; each one also covers its subpackages.
            packages = context.getPropertyOracle().getConfigurationProperty("gxt.entityPackages").getValues();
        } catch (BadPropertyValueException e) {
            logger.log(TreeLogger.ERROR, "Configuration property gxt.entityPackages is missing", e);
            // Without the property the compile stops rather than producing a factory that can
            // create nothing.
            throw new UnableToCompleteException();
        }
        ClassSourceFileComposerFactory factory = new ClassSourceFileComposerFactory(packageName, simpleName);
        factory.addImplementedInterface(type.getQualifiedSourceName());
        SourceWriter writer = factory.createSourceWriter(context, printWriter);
        // The casts to T in the generated code are unchecked, hence the annotation.
        writer.println("@SuppressWarnings(\"unchecked\")");
        writer.println("public <T> T create(Class<T> entityClass) {");
        writer.indent();
        for (JClassType candidate : context.getTypeOracle().getTypes()) {
            if (isCreatable(candidate, packages)) {
                String name = candidate.getQualifiedSourceName();
                // For a class a.b.Foo this writes: if (entityClass == a.b.Foo.class) return (T)
                // new a.b.Foo(); identity comparison means only the exact class matches.
                writer.println("if (entityClass == " + name + ".class) return (T) new " + name + "();");
            }
        }
        // Reached when no listed class equals the argument, for example a class outside the
        // packages.
        writer.println("throw new IllegalArgumentException(entityClass.getName());");
        writer.outdent();
        writer.println("}");
        writer.commit(logger);
        return factory.getCreatedClassName();
    }

    private boolean isCreatable(JClassType type, List<String> packages) {
        // Rejects interfaces (isClass is null), enums, abstract, non-public, generic and nested
        // types. It also rejects classes whose .java file this generator's class loader cannot
        // find.
        if (type.isClass() == null || type.isEnum() != null || type.isAbstract() || !type.isPublic()
                || type.isGenericType() != null || type.isMemberType()
                || getClass().getClassLoader().getResource(type.getQualifiedSourceName().replace('.', '/') + ".java") == null) {
            return false;
        }
        // An empty parameter list finds the no-argument constructor; the generated new expression
        // also needs it to be public.
        JConstructor constructor = type.findConstructor(new JType[0]);
        if (constructor == null || !constructor.isPublic()) {
            return false;
        }
        String packageName = type.getPackage().getName();
        for (String entityPackage : packages) {
            // Matching with a trailing dot keeps a package such as a.bc from counting as a
            // subpackage of a.b.
            if (packageName.equals(entityPackage) || packageName.startsWith(entityPackage + ".")) {
                return true;
            }
        }
        return false;
    }
}
