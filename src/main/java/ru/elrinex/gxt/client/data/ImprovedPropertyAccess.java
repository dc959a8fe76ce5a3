/*
 * Gives GXT stores and grids typed access to an entity's id, both as a store key and as a readable
 * value.
 */
package ru.elrinex.gxt.client.data;

import com.google.gwt.editor.client.Editor.Path;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ModelKeyProvider;
import com.sencha.gxt.data.shared.PropertyAccess;

/**
 * Property access of an entity with an id: stores key their rows by it, grids read it to load, edit
 * and delete the entity.
 */
public interface ImprovedPropertyAccess<T, ID> extends PropertyAccess<T> {

    /**
     * The path makes the generated key provider read the id property, so each store key is the id
     * in text form.
     */
    @Path("id")
    ModelKeyProvider<T> key();

    ValueProvider<T, ID> id();
}
