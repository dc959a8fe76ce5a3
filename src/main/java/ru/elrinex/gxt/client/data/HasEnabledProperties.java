/*
 * Gives typed read and write access to an entity's on/off flag.
 */
package ru.elrinex.gxt.client.data;

import com.sencha.gxt.core.client.ValueProvider;

/**
 * Property access of an entity that can be switched off.
 */
public interface HasEnabledProperties<T> {

    ValueProvider<T, Boolean> enabled();
}
