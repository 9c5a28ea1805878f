/*
 * Builds the IRetrofit client. A new OkHttpClient and Retrofit instance are created on each call,
 * so a caller that stores the result reuses one client.
 */
package site.teltevex.mx.stu.net;

import java.util.concurrent.TimeUnit;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import site.teltevex.mx.stu.manager.NetUrlManager;

public class RetrofitQuery {

    public static IRetrofit getIRetrofit() {
        // TokenInterceptor is an application interceptor, so it runs before the network
        // interceptor LogInterceptor. That order means the log sees the token header already
        // added. The 15-second read limit applies per read, while callTimeout caps the whole call
        // at 180 seconds.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .callTimeout(3*60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new LogInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();

        return new Retrofit.Builder().baseUrl(NetUrlManager.getApiUrl())
                .client(client)
                // Callbacks run on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(IRetrofit.class);
    }
}
