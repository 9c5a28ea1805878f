/*
 * Holds id, name, cover path, summary, view count and an int isUpdate, with getters only. Nothing
 * in the class sets them, so their values come from deserialization.
 */
package site.teltevex.mx.stu.model.net;

public class BookListResp {
    private String id;
    private String name;
    private String coverFilePath;
    private String summary;
    private int viewNum;
    private int isUpdate;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public String getSummary() {
        return summary;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getIsUpdate() {
        return isUpdate;
    }
}
