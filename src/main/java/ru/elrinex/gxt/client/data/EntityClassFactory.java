package ru.elrinex.gxt.client.data;

/**
 * Creates an entity of a class known only at run time, which GWT can't do by reflection. Its
 * implementation is written at GWT compile time (EntityClassFactoryGenerator) and knows every
 * public concrete class with a public no-argument constructor in the packages named by the
 * configuration property gxt.entityPackages.
 */
public interface EntityClassFactory {

    <T> T create(Class<T> entityClass);
}
