/*
 * Plain unit test, without Spring, for two matchers that turn a media URL into a MigrationMedia
 * with its media server and resource id. The HTTP matcher splits a URL into host, optional port, a
 * URI prefix and a final path segment used as the resource. The multicast matcher uses the
 * host:port of a udp URL both as the resource id and as the server name. Both return null from
 * parse and false from matches when asked for the other media type, and the HTTP matcher's parse
 * also returns null when the URL scheme differs from the requested HttpType.
 */
package ru.elrinex.middleware.migration.media.matcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import ru.elrinex.middleware.migration.dao.media.MigrationHttpMediaServer;
import ru.elrinex.middleware.migration.dao.media.MigrationHttpMediaServer.HttpType;
import ru.elrinex.middleware.migration.dao.media.MigrationMedia;
import ru.elrinex.middleware.migration.dao.media.MigrationMediaServer.MediaType;
import ru.elrinex.middleware.migration.dao.media.MigrationMulticastMediaServer;

public class MigrationMediaServerMatcherTest {

    private final MigrationHttpMediaServerMatcher http = new MigrationHttpMediaServerMatcher();
    private final MigrationMulticastMediaServerMatcher multicast = new MigrationMulticastMediaServerMatcher();

    @Test
    public void httpUrlsGiveServerAndResource() {
        MigrationMedia media = http.parse("http://host:8080/live/ch1", MediaType.HTTP, HttpType.HTTP);
        MigrationHttpMediaServer server = (MigrationHttpMediaServer) media.getMediaServer();
        assertEquals("ch1", media.getResourceId());
        assertEquals(Collections.singleton(MigrationMedia.Purpose.LIVE), media.getPurposes());
        assertEquals("HTTP", server.getHttpType());
        assertEquals("host", server.getHostName());
        assertEquals("host", server.getName());
        assertEquals(Integer.valueOf(8080), server.getPort());
        assertEquals("live", server.getUriPrefix());

        // With no port in the URL the port is null; the prefix "tv/hls" keeps its inner slash but
        // has no leading or trailing one, and the resource "ch2.m3u8" keeps its extension.
        media = http.parse("https://cdn.example.org/tv/hls/ch2.m3u8", MediaType.HTTP, HttpType.HTTPS);
        server = (MigrationHttpMediaServer) media.getMediaServer();
        assertEquals("ch2.m3u8", media.getResourceId());
        assertEquals("HTTPS", server.getHttpType());
        assertEquals("cdn.example.org", server.getHostName());
        assertNull(server.getPort());
        assertEquals("tv/hls", server.getUriPrefix());

        assertTrue(http.matches("https://cdn.example.org/tv/ch2", MediaType.HTTP, HttpType.HTTPS));
        // The same https URL yields null when parsed with HttpType.HTTP, so the scheme has to
        // agree with the requested HttpType.
        assertNull(http.parse("https://cdn.example.org/tv/ch2", MediaType.HTTP, HttpType.HTTP));
    }

    @Test
    public void udpUrlGivesMulticastServerAndResource() {
        MigrationMedia media = multicast.parse("udp://239.0.0.1:1234", MediaType.MULTICAST);
        assertTrue(media.getMediaServer() instanceof MigrationMulticastMediaServer);
        assertEquals("239.0.0.1:1234", media.getResourceId());
        assertEquals("239.0.0.1:1234", media.getMediaServer().getName());
        assertEquals(Collections.singleton(MigrationMedia.Purpose.LIVE), media.getPurposes());
        // An http URL is refused here even though the media type is right, because the scheme is
        // not udp.
        assertNull(multicast.parse("http://host:8080/live/ch1", MediaType.MULTICAST));
    }

    @Test
    public void unsupportedMediaTypeIsRefused() {
        // Each URL would parse with the right type, so these null and false results come from the
        // type mismatch alone.
        assertNull(http.parse("http://host:8080/live/ch1", MediaType.MULTICAST, HttpType.HTTP));
        assertFalse(http.matches("http://host:8080/live/ch1", MediaType.MULTICAST, HttpType.HTTP));
        assertNull(multicast.parse("udp://239.0.0.1:1234", MediaType.HTTP));
        assertFalse(multicast.matches("udp://239.0.0.1:1234", MediaType.HTTP));
    }
}
