package site.teltevex.mx.stu.util;

import java.io.File;

import site.teltevex.mx.stu.MyApplication;

public class FileUtil {

    /**
     * A file of that name in the app's external cache directory.
     */
    public static File getSdcardCacheFile(String name) {
        return new File(MyApplication.getContext().getExternalCacheDir(), name);
    }
}
