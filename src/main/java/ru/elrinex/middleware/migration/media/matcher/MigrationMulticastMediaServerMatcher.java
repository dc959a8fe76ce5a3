/*
 * Recognises UDP multicast live URLs and turns them into a media record bound to a new multicast
 * media server. parse and matches both reject media types the multicast server does not support,
 * then search the URL with the pattern from getLiveRegexp. parse keeps only the resource group,
 * which names both the media and its server.
 */
package ru.elrinex.middleware.migration.media.matcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.elrinex.middleware.migration.dao.media.MigrationMedia;
import ru.elrinex.middleware.migration.dao.media.MigrationMediaServer;
import ru.elrinex.middleware.migration.dao.media.MigrationMulticastMediaServer;

public class MigrationMulticastMediaServerMatcher implements MigrationMediaServerMatcher {

    /**
     * Local logger.
     */
    private static final Logger logger = LogManager.getLogger(MigrationMulticastMediaServerMatcher.class);

    private final String RESOURCE_GROUP = "RESOURCE";
    private final String PORT_GROUP = "PORT";

    /**
     * Parse URL.
     */
    MigrationMedia parse(final String url, final MigrationMediaServer.MediaType mediaType) {
        MigrationMulticastMediaServer multicastMediaServer = new MigrationMulticastMediaServer();

        if (!multicastMediaServer.getSupportedMediaTypes().contains(mediaType)) {
            logger.error("Non Multicast server live media type {}", mediaType);
            return null;
        }

        String template = getLiveRegexp(RESOURCE_GROUP, PORT_GROUP);
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            logger.error("No pattern matcher found for {}.", mediaType);
            return null;
        }

        String resourceId = matcher.group(RESOURCE_GROUP);

        // The server name equals the resource id, so each distinct multicast address yields a
        // distinctly named server.
        multicastMediaServer.setName(resourceId);

        MigrationMedia media = new MigrationMedia();
        media.setResourceId(resourceId);
        media.setMediaServer(multicastMediaServer);
        media.getPurposes().add(MigrationMedia.Purpose.LIVE);

        return media;
    }

    /**
     * Matches URL.
     */
    boolean matches(final String url, final MigrationMediaServer.MediaType mediaType) {
        // Runs the same type check and search as parse but builds nothing, and returns false for
        // an unsupported type without logging.
        MigrationMulticastMediaServer multicastMediaServer = new MigrationMulticastMediaServer();

        if (multicastMediaServer.getSupportedMediaTypes().contains(mediaType)) {
            String template = getLiveRegexp(RESOURCE_GROUP, PORT_GROUP);
            Pattern pattern = Pattern.compile(template);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    private String getLiveRegexp(String resourceIdGroupName, String portGroupName) {
        // The scheme may be followed by two slashes or two literal backslashes, and since callers
        // use find, udp: may occur anywhere in the input.
        return "udp:(\\/\\/|\\\\\\\\)(?<" + resourceIdGroupName + ">.+)";
    }
}
