package site.teltevex.mx.stu.util;

import android.net.Uri;

/**
 * Reads query parameters of a deep link.
 */
public class UriUtil {

    /**
     * The parameter as a long; 0 when the Uri, the key or a number is missing.
     */
    public static long getUriLong(Uri uri, String key) {
        String value = getUriString(uri, key);
        if (value == null) return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getUriString(Uri uri, String key) {
        if (uri == null || key == null) return null;
        return uri.getQueryParameter(key);
    }
}
