/*
 * Recognises HTTP and HTTPS live-stream URLs and turns them into a media record bound to a new
 * HTTP media server. Both parse and matches first check that an HTTP server supports the requested
 * media type. They then build a regex from getLiveRegexp for the given scheme and run find on the
 * URL. parse also copies the named groups into the server and media objects. The group-name
 * constants are the only link between the regex text and the group lookups, so they must stay in
 * step.
 */
package ru.elrinex.middleware.migration.media.matcher;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.elrinex.middleware.migration.dao.media.MigrationHttpMediaServer;
import ru.elrinex.middleware.migration.dao.media.MigrationMedia;
import ru.elrinex.middleware.migration.dao.media.MigrationMediaServer;

public class MigrationHttpMediaServerMatcher implements MigrationMediaServerMatcher {

    /**
     * Local logger.
     */
    private static final Logger logger = LogManager.getLogger(MigrationHttpMediaServerMatcher.class);

    /**
     * Group names go into the regex as (?<NAME>...), and Java accepts only ASCII letters and
     * digits there, which is why the URI prefix group is spelled without an underscore.
     */
    private final String HOSTNAME_GROUP = "HOSTNAME";
    private final String PORT_GROUP = "PORT";
    private final String URI_PREFIX_GROUP = "URIPREFIX";
    private final String RESOURCE_GROUP = "RESOURCE";

    /**
     * Parse URL.
     */
    MigrationMedia parse(final String url, final MigrationMediaServer.MediaType mediaType, final MigrationHttpMediaServer.HttpType httpType) {
        MigrationHttpMediaServer httpMediaServer = new MigrationHttpMediaServer();

        if (!httpMediaServer.getSupportedMediaTypes().contains(mediaType)) {
            logger.error("Non HTTP server live media type {}", mediaType);
            return null;
        }
        // The regex is searched with find, so the scheme may appear anywhere in the string; the
        // HTTP pattern needs a colon right after http, so an https URL never matches it.
        String template = getLiveRegexp(httpType.name(), HOSTNAME_GROUP, PORT_GROUP, RESOURCE_GROUP, URI_PREFIX_GROUP);
        Pattern pattern = Pattern.compile(template);
        Matcher matcher = pattern.matcher(url);
        if (!matcher.find()) {
            logger.error("No pattern matcher found for {}.", mediaType);
            return null;
        }

        String hostname = matcher.group(HOSTNAME_GROUP);
        // Null when the URL has no :port part, since the port group is optional.
        String portString = matcher.group(PORT_GROUP);
        String uriPrefix = matcher.group(URI_PREFIX_GROUP);
        String resourceId = matcher.group(RESOURCE_GROUP);

        httpMediaServer.setHostName(hostname);
        httpMediaServer.setPort(parseInteger(portString, null));
        httpMediaServer.setUriPrefix(uriPrefix);
        httpMediaServer.setHttpType(httpType.name());
        // The hostname doubles as the server name, so URLs on one host yield servers with equal
        // names.
        httpMediaServer.setName(hostname);

        MigrationMedia media = new MigrationMedia();
        media.setResourceId(resourceId);
        media.setMediaServer(httpMediaServer);
        media.getPurposes().add(MigrationMedia.Purpose.LIVE);

        return media;
    }

    /**
     * Matches URL.
     */
    boolean matches(final String url, final MigrationMediaServer.MediaType mediaType, final MigrationHttpMediaServer.HttpType httpType) {
        MigrationHttpMediaServer httpMediaServer = new MigrationHttpMediaServer();
        if (httpMediaServer.getSupportedMediaTypes().contains(mediaType)) {

            String template = getLiveRegexp(httpType.name(), HOSTNAME_GROUP, PORT_GROUP, RESOURCE_GROUP, URI_PREFIX_GROUP);
            Pattern pattern = Pattern.compile(template);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Get regexp.
     */
    public String getLiveRegexp(String httpType, String hostNameGroupName, String portGroupName, String resourceIdGroupName, String uriPrefixGroupName) {
        // valueOf throws IllegalArgumentException for a name that is not an HttpType constant;
        // parse and matches always pass httpType.name(), so they cannot hit it.
        MigrationHttpMediaServer.HttpType type = MigrationHttpMediaServer.HttpType.valueOf(httpType);
        switch (type) {
            case HTTP:
                // After the scheme come either two forward slashes or two literal backslashes, and
                // each path separator is either slash; the hostname is dot-separated labels whose
                // last label holds letters and digits only.
                return "http:(\\/\\/|\\\\\\\\)("
                        + "?<" + hostNameGroupName + ">"
                        + "(?:([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*"
                        + "(?:[A-Za-z0-9]+)"
                        + ")"
                        + "(?::"
                        + "(?<" + portGroupName + ">\\d+)"
                        + ")?"
                        + "(\\/|\\\\)" // Действительно, кадавый раз
                        + "(?<" + uriPrefixGroupName + ">.+)"
                        + "(\\/|\\\\)" // приходится экранировать в регулярках -_-...
                        + "(?<" + resourceIdGroupName + ">.+)";
            case HTTPS:
                return "https:(\\/\\/|\\\\\\\\)("
                        + "?<" + hostNameGroupName + ">"
                        + "(?:([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*"
                        + "(?:[A-Za-z0-9]+)"
                        + ")"
                        + "(?::"
                        + "(?<" + portGroupName + ">\\d+)"
                        + ")?"
                        + "(\\/|\\\\)" // Действительно, кадавый раз
                        + "(?<" + uriPrefixGroupName + ">.+)"
                        + "(\\/|\\\\)" // приходится экранировать в регулярках -_-...
                        + "(?<" + resourceIdGroupName + ">.+)";
            default: return null;
        }
    }
}
