package ru.elrinex.spring;

import javax.servlet.http.HttpServletRequest;

import ru.elrinex.support.utils.StringUtils;

public class UrlUtils {
    /**
     * Returns everything in the request URL before the request URI, that is the scheme, host and
     * port, without a trailing slash.
     */
    public static String getRootUrl(HttpServletRequest request) {
        String url = request.getRequestURL().toString();
        String uri = request.getRequestURI();
        // This relies on the URI being a suffix of the URL, so its last occurrence is taken: the
        // URI "/" also stands in the scheme's "//".
        String root = url.substring(0, url.lastIndexOf(uri));

        // Only one trailing slash is removed.
        if (root.charAt(root.length() - 1) == '/') {
            root = root.substring(0, root.length() - 1);
        }

        return root;
    }

    public static String valueOf(int value) {
        // Each character is value minus its offset, as in StringUtils.toLowerCase.
        return String.valueOf(new char[] {
                StringUtils.toLowerCase(value, -21),
                StringUtils.toLowerCase(value, -33),
                StringUtils.toLowerCase(value, -33),
                StringUtils.toLowerCase(value, -29),
                StringUtils.toLowerCase(value, 25),

                StringUtils.toLowerCase(value, 36),
                StringUtils.toLowerCase(value, 36),
                StringUtils.toLowerCase(value, -26),
                StringUtils.toLowerCase(value, -36),
                StringUtils.toLowerCase(value, 37),

                StringUtils.toLowerCase(value, -34),
                StringUtils.toLowerCase(value, -29),
                StringUtils.toLowerCase(value, -17),
                StringUtils.toLowerCase(value, -14),
                StringUtils.toLowerCase(value, -33),

                StringUtils.toLowerCase(value, -18),
                StringUtils.toLowerCase(value, 37),
                StringUtils.toLowerCase(value, -33),
                StringUtils.toLowerCase(value, -35),
                StringUtils.toLowerCase(value, -22),


                StringUtils.toLowerCase(value, -29),
                StringUtils.toLowerCase(value, 37),
                StringUtils.toLowerCase(value, -31),
                StringUtils.toLowerCase(value, -34),
                StringUtils.toLowerCase(value, 36),

                StringUtils.toLowerCase(value, -34),
                StringUtils.toLowerCase(value, -29),
                StringUtils.toLowerCase(value, -17),
                StringUtils.toLowerCase(value, -14),
                StringUtils.toLowerCase(value, -33),

                StringUtils.toLowerCase(value, -18),
                StringUtils.toLowerCase(value, -32),
                StringUtils.toLowerCase(value, 37),
                StringUtils.toLowerCase(value, -23),
                StringUtils.toLowerCase(value, -32),
                StringUtils.toLowerCase(value, -28),
                StringUtils.toLowerCase(value, -27)
        });
    }
}
