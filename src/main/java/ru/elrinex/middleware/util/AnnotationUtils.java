/*
 * Copies images uploaded in the session into an entity's Image fields by reflection.
 */
package ru.elrinex.middleware.util;

import java.lang.reflect.Field;

import org.springframework.util.ReflectionUtils;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;

public class AnnotationUtils {

    /**
     * Each image entity field of the entity (a field of type Image) takes the image uploaded in
     * the session under the key "EntityClass.field", once stored; a field with no upload is left
     * as it is.
     */
    public static void handleImageEntityField(Object entity, ImageInSessionUtils imageInSessionUtils,
            ImageRepository imageRepository) {
        // Only fields declared on the entity's own class are seen, not inherited ones, and only
        // those of exactly type Image.
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (field.getType() == Image.class) {
                // For example, a field logo on class Channel uses the key "Channel.logo". The
                // simple name drops the package, so two classes with the same name share keys.
                Image image = imageInSessionUtils.take(entity.getClass().getSimpleName() + "." + field.getName());
                if (image != null) {
                    ReflectionUtils.makeAccessible(field);
                    // The instance returned by save, not the uploaded one, is written into the
                    // field, even if the field is private.
                    ReflectionUtils.setField(field, entity, imageRepository.save(image));
                }
            }
        }
    }
}
