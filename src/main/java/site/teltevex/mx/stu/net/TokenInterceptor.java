/*
 * Adds the stored login token to every outgoing request as an X-Access-Token header. The token is
 * read from AccountManager on each request, so a login or logout affects the very next call.
 */
package site.teltevex.mx.stu.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import site.teltevex.mx.stu.manager.AccountManager;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
       Request request = chain.request();
       String token = AccountManager.getInstance().getToken();
       Log.i(TAG, "intercept: has token= " + !TextUtils.isEmpty(token));
       // A null or empty token leaves the request unchanged, and the log records only whether a
       // token exists.
       if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().addHeader("X-Access-Token", token).build();
       }
       return chain.proceed(request);
    }
}
