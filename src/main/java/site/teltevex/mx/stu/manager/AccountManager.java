/*
 * A single shared instance, created eagerly, holds the session. The token is written through to a
 * private SharedPreferences file on every setToken and read back by loadToken, which must run
 * before getToken can return a token saved in an earlier run. User info and classes live only in
 * memory and stay null until they are set.
 */
package site.teltevex.mx.stu.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

import site.teltevex.mx.stu.MyApplication;
import site.teltevex.mx.stu.model.ClassInfo;
import site.teltevex.mx.stu.model.UserInfo;

/**
 * The logged-in account: the token, kept in SharedPreferences across starts, and the user's info
 * and classes, kept in memory for this run.
 */
public class AccountManager {
    private static final String PREFS = "account";
    private static final String KEY_TOKEN = "token";

    /**
     * Created when the class is initialized, so getInstance needs no locking.
     */
    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    private String token;
    private UserInfo userInfo;
    private List<ClassInfo> classInfoList;

    private AccountManager() {
    }

    /**
     * Looked up on each call through the application context, so the manager holds no Context of
     * its own.
     */
    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void loadToken() {
        token = prefs().getString(KEY_TOKEN, null);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // apply writes to disk asynchronously, but the field is already updated, so getToken sees
        // the new value at once. Putting null works like removing the key.
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<ClassInfo> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfo> classInfoList) {
        this.classInfoList = classInfoList;
    }

    /**
     * Forgets the account: the stored token, the user and the classes.
     */
    public void logout() {
        // setToken(null) clears both the field and the stored value, so a later loadToken also
        // finds no token.
        setToken(null);
        userInfo = null;
        classInfoList = null;
    }
}
