/*
 * Holds id, name, cover path and a playStream string, with no setters, so the values come only
 * from deserialization.
 */
package site.teltevex.mx.stu.model.net;

public class SchoolLiveResp {
    private String id;
    private String name;
    private String coverFilePath;
    private String playStream;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public String getPlayStream() {
        return playStream;
    }
}
