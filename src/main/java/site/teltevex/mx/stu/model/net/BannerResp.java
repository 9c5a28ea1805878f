package site.teltevex.mx.stu.model.net;

/**
 * A home banner from the server, or a local placeholder image when localRes is not 0.
 */
public class BannerResp {
    private String name;
    private String url;
    private String coverFilePath;
    private transient int localRes;

    public BannerResp(int localRes) {
        this.localRes = localRes;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public int getLocalRes() {
        return localRes;
    }
}
