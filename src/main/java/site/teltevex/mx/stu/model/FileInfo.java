/*
 * Holds one file's id, name, server path and size in bytes. PickFileView shows the name and size
 * and opens the path.
 */
package site.teltevex.mx.stu.model;

public class FileInfo {
    private String id;
    private String name;
    private String path;
    private long size;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
