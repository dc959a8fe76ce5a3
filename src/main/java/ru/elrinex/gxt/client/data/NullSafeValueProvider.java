/*
 * Chains two value providers, so a grid column or form field can read and write a nested property
 * through one provider.
 */
package ru.elrinex.gxt.client.data;

import com.sencha.gxt.core.client.ValueProvider;

/**
 * Reads a property of a property, e.g. a device's type name: the value is null, and a set does
 * nothing, while the intermediate object is null. The path joins both paths with a dot.
 */
public class NullSafeValueProvider<T, V> implements ValueProvider<T, V> {

    private final ValueProvider<? super T, ?> first;
    /**
     * Typed on Object because the intermediate type M exists only in the constructor's signature.
     */
    private final ValueProvider<Object, V> second;

    @SuppressWarnings("unchecked")
    public <M> NullSafeValueProvider(ValueProvider<? super T, M> first, ValueProvider<? super M, V> second) {
        this.first = first;
        // The cast holds because second only ever receives what first returned, which is an M.
        this.second = (ValueProvider<Object, V>) second;
    }

    @Override
    public V getValue(T object) {
        Object intermediate = first.getValue(object);
        return intermediate == null ? null : second.getValue(intermediate);
    }

    @Override
    public void setValue(T object, V value) {
        Object intermediate = first.getValue(object);
        if (intermediate != null) {
            second.setValue(intermediate, value);
        }
    }

    @Override
    public String getPath() {
        // Example: paths "type" and "name" give "type.name".
        return first.getPath() + "." + second.getPath();
    }
}
