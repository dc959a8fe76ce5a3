/*
 * Supplies the two pieces of an image URL. The root comes from the servlet request that
 * RequestContextHolder binds to the current thread. The path is assembled from the image id,
 * format and file name under IMAGE_PATH.
 */
package ru.elrinex.middleware.util.image;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import ru.elrinex.spring.UrlUtils;

/**
 * Image URLs: the root URL of the current request followed by a path under which
 * {@link ru.elrinex.middleware.api.ImageController} serves the stored image.
 */
public class RootUrlFilterConverter {

    public static final String IMAGE_PATH = "/image";

    /** Scheme, host and port of the current request; empty outside a request. */
    public static String getRootUrlTemplate() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Any non-servlet RequestAttributes, or none at all, also gives the empty root.
        return attributes instanceof ServletRequestAttributes
                ? UrlUtils.getRootUrl(((ServletRequestAttributes) attributes).getRequest()) : "";
    }

    /** The extension is the image format (an ImageIO format name) the image is served in. */
    public static String getRelativeImagePath(Integer id, String fileName, String extension) {
        // For id 7, file name poster and extension png, the path is /image/7/png/poster.
        return IMAGE_PATH + "/" + id + "/" + extension + "/" + fileName;
    }
}
