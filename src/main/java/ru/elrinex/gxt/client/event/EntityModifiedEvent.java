/*
 * Tells grids of one entity class about saves and deletes made elsewhere, by keeping one GWT event
 * type per class.
 */
package ru.elrinex.gxt.client.event;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Fired after entities of one class were saved or deleted. Each entity class has its own event
 * type, so a handler registered with getType(X.class) hears only about X.
 */
public class EntityModifiedEvent<T> extends GwtEvent<EntityModifiedEvent.Handler<T>> {

    public enum Action {
        SAVED, DELETED
    }

    public interface Handler<T> extends EventHandler {
        void onEntityModified(EntityModifiedEvent<T> entityModifiedEvent);
    }

    /**
     * Filled on demand and never cleared: one entry for each entity class ever asked for, shared
     * by all events and handlers.
     */
    private static final Map<Class<?>, Type<?>> TYPES = new HashMap<>();

    private final Type<Handler<T>> type;
    private final Action action;

    public EntityModifiedEvent(Class<T> entityClass, Action action) {
        this.type = getType(entityClass);
        this.action = action;
    }

    @SuppressWarnings("unchecked")
    public static <T> Type<Handler<T>> getType(Class<T> entityClass) {
        // A class always maps to the same Type instance, so a handler registered with getType
        // matches an event built with that class. The cast holds because each entry is created for
        // its own key.
        return (Type<Handler<T>>) TYPES.computeIfAbsent(entityClass, key -> new Type<Handler<T>>());
    }

    public Action getAction() {
        return action;
    }

    @Override
    public Type<Handler<T>> getAssociatedType() {
        return type;
    }

    @Override
    protected void dispatch(Handler<T> handler) {
        handler.onEntityModified(this);
    }
}
