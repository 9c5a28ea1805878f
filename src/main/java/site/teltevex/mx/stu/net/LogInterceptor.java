package site.teltevex.mx.stu.net;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * Registered as a network interceptor, so it sees the request after TokenInterceptor has run and
 * the raw response before OkHttp decompresses it.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        Log.i(TAG, "intercept: request url= " + request.url());

        String header = request.header("X-Access-Token");
        if (header == null) {
            Log.i(TAG, "intercept: header: access_token: NULL");
        } else {
            // the token itself is never written to the log
            Log.i(TAG, "intercept: header: access_token: ***");
        }

        RequestBody requestBody = request.body();

        if (requestBody == null) {
            Log.i(TAG, "intercept: request body= NULL");
        } else {
            if (requestBody instanceof MultipartBody) {

                Log.i(TAG, "intercept: request body= FILE");

            } else {

                // the body may carry credentials, so only its size is written to the log
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Log.i(TAG, "intercept: request body= " + buffer.size() + " bytes");

            }
        }

        Response response = chain.proceed(request);

        Log.i(TAG, "intercept: response code= " + response.code());

        ResponseBody body = response.body();

        if (body == null) {
            Log.i(TAG, "intercept: response body= NULL");
        } else {
            // read a copy of the buffered body so the response stays consumable
            BufferedSource source = body.source();
            // Pulls the whole body into memory, so a large download is fully buffered here before
            // the caller reads it.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer().clone();
            // Only gzip is unpacked. At this stage OkHttp has not yet undone its own transparent
            // gzip, so without this step the compressed size would be logged.
            if ("gzip".equals(response.header("Content-Encoding", null))) {
                GzipSource gzippedResponseBody = new GzipSource(buffer);
                buffer = new Buffer();
                buffer.writeAll(gzippedResponseBody);
                gzippedResponseBody.close();
            }
            // the body may carry tokens, so only its size is written to the log
            Log.i(TAG, "intercept: response body= " + buffer.size() + " bytes");
        }

        return response;
    }
}
