package io.rong.imlib;

import android.text.TextUtils;

/**
 * Stand-in for the vendor IM SDK's client (the real SDK is served by no registry): only the
 * connection the app makes. connect() accepts any non-empty token and keeps it as the connected
 * state; an empty token is refused through the callback.
 */
public class RongIMClient {

    public enum ConnectionStatus {CONNECTED, UNCONNECTED}

    public interface ConnectCallback {
        void onSuccess();

        void onError(String msg);
    }

    private static final RongIMClient instance = new RongIMClient();

    private String token;

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            callback.onError("token 无效");
            return;
        }
        instance.token = token;
        callback.onSuccess();
    }

    public void disconnect() {
        token = null;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return token == null ? ConnectionStatus.UNCONNECTED : ConnectionStatus.CONNECTED;
    }

    /** The token of the current connection, null when not connected. */
    public String getToken() {
        return token;
    }
}
