package site.teltevex.mx.stu.manager;

import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * Keeps the IM connection up: when the IM client is not connected for the logged-in user, it
 * fetches that user's IM token from the server and connects with it.
 */
public class ImChatManager {
    private static final String TAG = "ImChatManager";

    private static ImChatManager instance;

    public static synchronized ImChatManager getInstance() {
        if (instance == null) {
            instance = new ImChatManager();
        }
        return instance;
    }

    private ImChatManager() {
    }

    /**
     * The account token (user login) a running im_getToken was sent for, null when none runs; a
     * second request for the same account is not sent.
     */
    private String queryingAccount;
    /**
     * The account token the IM connection was made for. Another logged-in user gets a new
     * connection.
     */
    private String connectedAccount;

    public void ensureConnectStatus() {
        String account = AccountManager.getInstance().getToken();
        boolean connected = RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatus.CONNECTED;
        if (connected && TextUtils.equals(account, connectedAccount)) {
            return;
        }
        if (TextUtils.equals(account, queryingAccount)) {
            return;
        }
        queryingAccount = account;

        Call<BaseResp<String>> call = RetrofitQuery.getIRetrofit().im_getToken();
        call.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                // A reply for an account that is no longer the one asking is dropped.
                if (!TextUtils.equals(account, queryingAccount)) return;
                queryingAccount = null;
                BaseResp<String> resp = response.body();
                if (resp == null || !resp.success) {
                    Log.w(TAG, "im_getToken: " + (resp == null ? "no body" : resp.message));
                    return;
                }
                connect(account, resp.getResult());
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                if (!TextUtils.equals(account, queryingAccount)) return;
                queryingAccount = null;
                Log.w(TAG, "im_getToken: " + t.getMessage());
            }
        });
    }

    private void connect(String account, String token) {
        // The previous user's connection, if any, is closed first.
        RongIMClient.getInstance().disconnect();
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "connect: success");
                connectedAccount = account;
            }

            @Override
            public void onError(String msg) {
                Log.w(TAG, "connect: " + msg);
            }
        });
    }
}
