package site.teltevex.mx.stu.manager;

/**
 * The server addresses. Each is a setting: the system properties api.url and file.url, read on
 * every call, with the production addresses as defaults.
 */
public class NetUrlManager {

    public static String getApiUrl() {
        return System.getProperty("api.url", "https://api.campus.example/app/");
    }

    public static String getFileUrl() {
        return System.getProperty("file.url", "https://static.example");
    }

    /**
     * A path from the server, such as "/upload/1/a.png", gets the file base URL in front. A full
     * http(s) URL and null are returned as they are.
     */
    public static String ensureUrlPath(String path) {
        if (path == null || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return getFileUrl() + path;
    }
}
