package site.teltevex.mx.stu.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitQuery {

    /**
     * Each call builds a new OkHttpClient with its own connection pool.
     */
    public static IRetrofit getIRetrofit() {
        // callTimeout caps a whole call, retries and upload included, at 180 seconds.
        OkHttpClient client = new OkHttpClient()
                .newBuilder()
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .callTimeout(3*60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new LogInterceptor())
                .addInterceptor(new TokenInterceptor())
                .build();

        return new Retrofit.Builder().baseUrl("https://api.campus.example/app/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()).build()
                .create(IRetrofit.class);
    }
}
