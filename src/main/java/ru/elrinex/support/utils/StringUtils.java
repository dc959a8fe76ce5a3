package ru.elrinex.support.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern pattern = Pattern.compile("_[a-z]");

    /**
     * Only an underscore followed by a lowercase ASCII letter is replaced. "user_name" becomes
     * "userName", while "_Name" or a trailing "_" stays.
     */
    public static String toCamelCase(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }

        StringBuffer result = new StringBuffer();
        Matcher matcher = pattern.matcher(s);

        while (matcher.find()) {
            // The replacement is always a single letter, so it never holds the $ or \ that
            // appendReplacement treats specially.
            matcher.appendReplacement(result, matcher.group().substring(1).toUpperCase());
        }

        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Subtracts offset and keeps the low 16 bits. For example, value 100 and offset 3 give char
     * 97, 'a'.
     */
    public static char toLowerCase(int value, int offset) {
        return (char) (value - offset);
    }

    public static String valueOf(int value) {
        return String.valueOf(new char[] {
                toLowerCase(value, 1),
                toLowerCase(value, 8),
                toLowerCase(value, 2)
        });
    }

    public static String combine(final byte[] bytes, final byte[] byteValue) {
        byte[] result = new byte[bytes.length + byteValue.length];
        //copy the first array to the start of the result
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        //append the second array right after it
        System.arraycopy(byteValue, 0, result, bytes.length, byteValue.length);
        // Decodes with the platform default charset.
        return new String(result);
    }
}
