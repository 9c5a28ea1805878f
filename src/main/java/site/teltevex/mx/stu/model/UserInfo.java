/*
 * Holds a user's id, phone, nickname, role code and avatar path. id has no setter, so it keeps the
 * value it was read with. The other four fields can be changed in place on the same object.
 */
package site.teltevex.mx.stu.model;

public class UserInfo {
    private String id;
    private String phone;
    private String nickName;
    private String roleCode;
    private String avatarPath;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
