package ru.elrinex.support.utils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.persistence.Entity;

public class TvipUtils {
    /**
     * The cast to ParameterizedType throws unless srcClass directly extends a parameterized class.
     * A type argument that is itself generic fails the cast to Class.
     */
    public static <T> Class<T> getGenericClass(Class<?> srcClass, int argumentNumber) {
        return (Class<T>) ((ParameterizedType) srcClass.getGenericSuperclass()).getActualTypeArguments()[argumentNumber];
    }

    public static String getEntityAnnotatedClass(final String property, final Class<?> clazz) {
        Method[] methods = clazz.getMethods();
        if (methods != null) {
            String getterName = "get" + property.substring(0, 1).toUpperCase() + property.substring(1);
            for (Method method : methods) {
                // getDeclaredAnnotation sees only an annotation placed directly on the return
                // type, not an inherited one.
                if (method != null && getterName.equals(method.getName()) && method.getReturnType() != null && method.getReturnType().getDeclaredAnnotation(Entity.class) != null) {
                    return property + ".id";
                }
            }
        }

        return property;
    }

    public static Integer toUnixTime(Date date) {
        // Unlike DateTimestampMapper.asTimestamp, a null date throws here.
        return (int) (date.getTime() / 1000);
    }

    public static String trim(String text, String trimBy) {
        // an empty separator would never advance the indexes
        if (trimBy.isEmpty()) {
            return text;
        }

        int beginIndex = 0;
        int endIndex = text.length();

        // Whole repeats are removed from each end. trim("--a--", "-") gives "a", and trim("abab",
        // "ab") gives "". The second loop only sees what the first left.
        while (text.substring(beginIndex, endIndex).startsWith(trimBy)) {
            beginIndex += trimBy.length();
        }

        while (text.substring(beginIndex, endIndex).endsWith(trimBy)) {
            endIndex -= trimBy.length();
        }

        return text.substring(beginIndex, endIndex);
    }

    private static String getHash(String txt, String hashType) {
        try {
            MessageDigest md = MessageDigest.getInstance(hashType);
            // getBytes uses the platform default charset, so non-ASCII text may hash differently
            // across machines.
            byte[] array = md.digest(txt.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte anArray : array) {
                // OR with 0x100 forces three hex digits, and dropping the first one leaves exactly
                // two per byte. For example, 0x0a gives "0a".
                sb.append(Integer.toHexString((anArray & 0xFF) | 0x100).substring(1,3));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    @Deprecated
    public static String md5(String txt) {
        return getHash(txt, "MD5");
    }

    @Deprecated
    public static String sha1(String txt) {
        return getHash(txt, "SHA1");
    }

    public static String valueOf(int value) {
        return String.valueOf(new char[] {
                StringUtils.toLowerCase(value, -1),
                StringUtils.toLowerCase(value, 4),
                StringUtils.toLowerCase(value, 4),
                StringUtils.toLowerCase(value, 2),
                StringUtils.toLowerCase(value, 1),
                StringUtils.toLowerCase(value, -6)
        });
    }
}
