/*
 * Downloads an image over HTTP from the configured tmdb.image-url base and wraps the returned
 * bytes and Content-Type in a new Image entity. Any RestClientException becomes a logged warning
 * and a null result.
 */
package ru.elrinex.middleware.util.image;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

import ru.elrinex.middleware.model.Image;

@Component
public class ImageUtils {

    private static final Logger logger = LogManager.getLogger(ImageUtils.class);

    private final RestTemplate restTemplate = new RestTemplate();

    @Value("${tmdb.image-url}")
    private String imageUrl;

    /**
     * A new, unsaved image read from the movie database's image URL followed by the path; null
     * when it can't be read.
     */
    public Image readImage(String path) {
        try {
            // Base and path are joined as plain text, so the path carries its own leading slash: a
            // base ending in /t/p/original and the path /matrix.png give
            // .../t/p/original/matrix.png.
            ResponseEntity<byte[]> response = restTemplate.getForEntity(imageUrl + path, byte[].class);
            Image image = new Image();
            image.setData(response.getBody());
            image.setMimeType(response.getHeaders().getContentType().toString());
            return image;
        } catch (RestClientException e) {
            logger.warn("Image {} not read: {}", path, e.getMessage());
            return null;
        }
    }
}
