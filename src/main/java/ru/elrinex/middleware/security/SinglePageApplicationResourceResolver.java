/*
 * Serves static files for a single-page application. A request is resolved under basePath inside
 * the location, and when that file is missing or unreadable, the index file is served instead, so
 * client-side routes still load the app. A location given at construction overrides the one Spring
 * passes in.
 */
package ru.elrinex.middleware.security;

import java.io.IOException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.web.servlet.resource.PathResourceResolver;

public class SinglePageApplicationResourceResolver extends PathResourceResolver {

    private static Logger logger = LogManager.getLogger(SinglePageApplicationResourceResolver.class);

    private Resource location;

    private String indexFilePath;

    private String basePath;

    public SinglePageApplicationResourceResolver(String basePath) {
        this(basePath, "index.html", null);
    }

    public SinglePageApplicationResourceResolver(String basePath, Resource location) {
        this(basePath, "index.html", location);
    }

    public SinglePageApplicationResourceResolver(String basePath, String indexFilePath, Resource location) {
        this.basePath = basePath;
        this.indexFilePath = indexFilePath;
        this.location = location;
    }

    /**
     * Returns null only when neither the requested file nor the index file exists and can be read,
     * which the resolver reports as not found.
     */
    @Override
    protected Resource getResource(String resourcePath, Resource location) {
        Resource actualLocation;
        if (this.location != null) {
            actualLocation = this.location;
        } else {
            actualLocation = location;
        }

        Resource resource = getRelativeResource(resourcePath, actualLocation);

        if ((resource != null) && (resource.exists() && resource.isReadable())) {
            return resource;
        }

        resource = getRelativeResource(indexFilePath, actualLocation);

        if ((resource != null) && (resource.exists() && resource.isReadable())) {
            return resource;
        }

        return null;
    }

    /**
     * For example, basePath app and path users/5 give app/users/5, and the fallback gives
     * app/index.html. An IOException is logged and turned into null, so the caller moves on to the
     * next step.
     */
    private Resource getRelativeResource(String resourcePath, Resource actualLocation) {
        try {
            return actualLocation.createRelative(basePath + "/" + resourcePath);
        } catch (IOException e) {
            logger.error(ExceptionUtils.getStackTrace(e));
        }
        return null;
    }

}
