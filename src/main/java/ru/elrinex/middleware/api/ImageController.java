/*
 * Serves stored images by id and lets the admin upload one into the session. get loads the Image
 * and derives a MIME type from the path's format segment. It returns the stored bytes unchanged
 * when that type matches, and otherwise decodes them and re-encodes them with ImageIO. upload
 * wraps the file's bytes and content type in a new Image and hands it to ImageInSessionUtils under
 * the client's key, and nothing is persisted here.
 */
package ru.elrinex.middleware.api;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import ru.elrinex.middleware.model.Image;
import ru.elrinex.middleware.repository.ImageRepository;
import ru.elrinex.middleware.util.image.ImageInSessionUtils;
import ru.elrinex.middleware.util.image.RootUrlFilterConverter;

/**
 * Stored images at the paths of {@link RootUrlFilterConverter}, and the admin's upload of an image
 * into the session, which the next saved entity takes (see AnnotationUtils.handleImageEntityField).
 */
@RestController
public class ImageController {

    private final ImageRepository imageRepository;

    private final ImageInSessionUtils imageInSessionUtils;

    public ImageController(ImageRepository imageRepository, ImageInSessionUtils imageInSessionUtils) {
        this.imageRepository = imageRepository;
        this.imageInSessionUtils = imageInSessionUtils;
    }

    /** The image in the format the path names, converted when it is stored in another one. */
    @GetMapping(RootUrlFilterConverter.IMAGE_PATH + "/{id}/{format}/{fileName:.+}")
    public ResponseEntity<byte[]> get(@PathVariable("id") Integer id, @PathVariable("format") String format)
            throws IOException {
        // The {fileName:.+} pattern keeps a dotted name whole, but the name is never read: only id
        // and format decide the result, and an unknown id answers 404.
        Image image = imageRepository.findById(id).orElse(null);
        if (image == null) {
            return ResponseEntity.notFound().build();
        }
        // Only jpg is mapped to another name: "jpg" gives image/jpeg, "png" gives image/png, and
        // any other segment is used as it is.
        String mimeType = "image/" + ("jpg".equals(format) ? "jpeg" : format);
        byte[] data = image.getData();
        // The stored MIME type is compared as a literal string, so a JPEG stored as image/jpeg and
        // requested as jpg passes through without decoding.
        if (!mimeType.equals(image.getMimeType())) {
            BufferedImage source = ImageIO.read(new ByteArrayInputStream(data));
            // Drawn without alpha, which the JPEG and BMP writers refuse
            BufferedImage converted = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_INT_RGB);
            // The target has no alpha channel, so transparent pixels come out black, drawn over
            // the new image's zeroed pixels.
            converted.createGraphics().drawImage(source, 0, 0, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(converted, format, out);
            data = out.toByteArray();
        }
        // The response type follows the requested format, not the stored one.
        return ResponseEntity.ok().contentType(MediaType.parseMediaType(mimeType)).body(data);
    }

    @PostMapping("/admin/rest/image/{key}")
    public void upload(@PathVariable("key") String key, @RequestParam("file") MultipartFile file) throws IOException {
        // The Image gets no id and stays unsaved here.
        Image image = new Image();
        image.setData(file.getBytes());
        // The browser's content type is kept as sent, and get later compares against it to decide
        // whether conversion is needed.
        image.setMimeType(file.getContentType());
        imageInSessionUtils.put(key, image);
    }
}
