/*
 * Checks how ImageCustomMapper builds image URLs. Inside a bound request they are absolute;
 * outside one they are root-relative, or placed under a root that is passed in.
 */
package ru.elrinex.middleware.util.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class ImageCustomMapperTest {

    private final ImageCustomMapper mapper = new ImageCustomMapper();

    @After
    public void resetRequest() {
        // RequestContextHolder keeps the request per thread, so it is cleared after each test to
        // stop a bound request leaking into the next one.
        RequestContextHolder.resetRequestAttributes();
    }

    @Test
    public void pathsUnderTheRootOfTheRequest() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/json/channels.json");
        request.setServerPort(8080);
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));

        // MockHttpServletRequest defaults to http and localhost, so only the port is set. The
        // request URI plays no part: the same URL comes back after the URI becomes "/".
        assertEquals("http://localhost:8080/image/7/png/poster.png", mapper.getPosterImage(7));
        assertEquals("http://localhost:8080/image/7/jpeg/title.jpg", mapper.getTitleImage(7));
        assertNull(mapper.getChannelLogo(null));

        request.setRequestURI("/");
        assertEquals("http://localhost:8080/image/7/png/poster.png", mapper.getPosterImage(7));
    }

    @Test
    public void pathsOutsideARequestAndUnderAGivenRoot() {
        assertEquals("/image/7/jpg/background.jpg", mapper.getPosterBackgroundImage(7));
        assertEquals("http://box/image/3/bmp/splash.bmp", ImageCustomMapper.getBootLogo(3, "http://box"));
    }
}
