/*
 * A Jackson mix-in: once registered for a load result class, its annotated getData signature lends
 * that annotation to the class's data property. Every element of the list then goes through
 * RuntimeTypeSerializer instead of the serializer for the declared element type.
 */
package ru.elrinex.gxt.server;

import java.io.IOException;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

/**
 * Jackson mix-in for GXT load results: each entity of the data list is written with the type id of
 * its class hierarchy (@JsonTypeInfo), which the list's erased element type would leave out.
 */
public abstract class ListLoadResultMixIn {

    @JsonSerialize(contentUsing = RuntimeTypeSerializer.class)
    public abstract List<?> getData();

    public static class RuntimeTypeSerializer extends StdSerializer<Object> {

        public RuntimeTypeSerializer() {
            // Object as the handled type lets this serializer take any element.
            super(Object.class);
        }

        @Override
        public void serialize(Object value, JsonGenerator generator, SerializerProvider provider) throws IOException {
            // Looks up the typed serializer of the element's own runtime class (the true argument
            // asks for one that writes type info). This way a subclass in a list still gets its
            // own type id.
            provider.findTypedValueSerializer(value.getClass(), true, null).serialize(value, generator, provider);
        }
    }
}
