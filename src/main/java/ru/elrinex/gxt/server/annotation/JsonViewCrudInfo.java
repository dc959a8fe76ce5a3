/*
 * Read at run time from the controller class by JsonViewResponseBodyAdvice, hence the type target
 * and runtime retention.
 */
package ru.elrinex.gxt.server.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the Jackson view a CRUD controller writes its entities with when a method is serialized as
 * {@link SerializationAs.SerializationMode#DETAILED}.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface JsonViewCrudInfo {

    /**
     * Passed to Jackson as the view of DETAILED responses.
     */
    Class<?> detailedClass();
}
