/*
 * Reads a classpath resource, such as a template, whole into a String decoded as UTF-8.
 */
package ru.elrinex.middleware.services.search;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Service;
import org.springframework.util.StreamUtils;

@Service
public class PebTemplateService {

    public String getResource(String path) {
        try (InputStream in = new ClassPathResource(path).getInputStream()) {
            return StreamUtils.copyToString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable resource surfaces as UncheckedIOException, so callers need
            // no checked exception handling.
            throw new UncheckedIOException(e);
        }
    }
}
