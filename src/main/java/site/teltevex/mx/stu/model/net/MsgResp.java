/*
 * Has getters only, except read, whose setter lets the flag be changed locally. createTime stays
 * an unparsed string.
 */
package site.teltevex.mx.stu.model.net;

public class MsgResp {
    private String id;
    private String title;
    private String content;
    private String createTime;
    private boolean read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
