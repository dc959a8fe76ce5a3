/*
 * Marks a controller method. JsonViewResponseBodyAdvice reads it from each response's method at
 * run time, which is why it is kept at runtime.
 */
package ru.elrinex.gxt.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Picks the Jackson view of a controller method's response: LIST leaves out the fields of the
 * detailed view, DETAILED writes them with the controller's {@link JsonViewCrudInfo}.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializationAs {

    /**
     * Required: the mode has no default.
     */
    SerializationMode value();

    enum SerializationMode {
        LIST, DETAILED
    }
}
