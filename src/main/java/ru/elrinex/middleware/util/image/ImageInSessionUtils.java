/*
 * Stores images as attributes of the HTTP session, under names prefixed with this class's name so
 * they cannot clash with other session attributes. A put and a later take may come in separate
 * requests, as long as both use the same session.
 */
package ru.elrinex.middleware.util.image;

import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.Image;

/**
 * Images uploaded in the current HTTP session, by key, until an entity takes them.
 */
@Component
public class ImageInSessionUtils {

    private static final String ATTRIBUTE_PREFIX = ImageInSessionUtils.class.getName() + ".";

    // A proxy that stands for the session of the current request
    private final HttpSession session;

    public ImageInSessionUtils(HttpSession session) {
        this.session = session;
    }

    public void put(String key, Image image) {
        session.setAttribute(ATTRIBUTE_PREFIX + key, image);
    }

    /** The image uploaded under the key, removed from the session; null if there is none. */
    public Image take(String key) {
        Image image = (Image) session.getAttribute(ATTRIBUTE_PREFIX + key);
        // Removing right after reading makes each upload usable once, so a second take with the
        // same key returns null.
        session.removeAttribute(ATTRIBUTE_PREFIX + key);
        return image;
    }
}
