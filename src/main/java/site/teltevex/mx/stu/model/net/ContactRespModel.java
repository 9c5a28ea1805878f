/*
 * Holds the same id, nickname, avatar path and role code fields as UserInfo, but has no phone and
 * no setters.
 */
package site.teltevex.mx.stu.model.net;

public class ContactRespModel {
    private String id;
    private String nickName;
    private String avatarPath;
    private String roleCode;

    public String getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getRoleCode() {
        return roleCode;
    }
}
