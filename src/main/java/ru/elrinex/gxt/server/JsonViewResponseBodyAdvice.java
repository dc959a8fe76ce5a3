/*
 * Runs for each controller response that Jackson writes, before the body is written. It sets the
 * body's serialization view from the method's SerializationAs annotation and, for DETAILED, from
 * the controller class's JsonViewCrudInfo. A method without SerializationAs leaves the body as it
 * came.
 */
package ru.elrinex.gxt.server;

import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonValue;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.AbstractMappingJacksonResponseBodyAdvice;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.server.annotation.SerializationAs;

/**
 * Applies {@link SerializationAs} to responses. The list view is Object, which no detailed view
 * extends, so fields marked with a detailed view are left out and all others are written.
 */
@ControllerAdvice
public class JsonViewResponseBodyAdvice extends AbstractMappingJacksonResponseBodyAdvice {

    @Override
    protected void beforeBodyWriteInternal(MappingJacksonValue bodyContainer, MediaType contentType,
            MethodParameter returnType, ServerHttpRequest request, ServerHttpResponse response) {
        SerializationAs serializationAs = returnType.getMethodAnnotation(SerializationAs.class);
        // Unannotated methods keep whatever view the body already has.
        if (serializationAs == null) {
            return;
        }
        if (serializationAs.value() == SerializationAs.SerializationMode.LIST) {
            // The same Object view serves every LIST method, whatever the controller.
            bodyContainer.setSerializationView(Object.class);
        } else {
            // The view comes from the controller class. DETAILED on a controller without
            // JsonViewCrudInfo sets no view, so Jackson writes every field.
            JsonViewCrudInfo info = returnType.getContainingClass().getAnnotation(JsonViewCrudInfo.class);
            if (info != null) {
                bodyContainer.setSerializationView(info.detailedClass());
            }
        }
    }
}
