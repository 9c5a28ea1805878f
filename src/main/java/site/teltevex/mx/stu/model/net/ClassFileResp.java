/*
 * Holds a stored file's id, name, server path, size as a long, and its creator's name. The
 * creation time is kept as an unparsed string.
 */
package site.teltevex.mx.stu.model.net;

public class ClassFileResp {
    private String id;
    private String fileName;
    private String filePath;
    private long fileSize;
    private String createName;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
