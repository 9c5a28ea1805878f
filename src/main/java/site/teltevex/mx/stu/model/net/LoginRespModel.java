/*
 * Holds only the token, which TestSupport.login passes to AccountManager.setToken.
 */
package site.teltevex.mx.stu.model.net;

public class LoginRespModel {
    private String token;

    public String getToken() {
        return token;
    }
}
