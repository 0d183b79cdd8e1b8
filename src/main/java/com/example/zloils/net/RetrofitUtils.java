/*
 * Builds the app's Retrofit clients. create wires an OkHttp client, an optional token header,
 * main-thread callbacks and Gson conversion. getInstance keeps one lazily built instance for the
 * business base URL, and the other two helpers reuse create for theirs.
 */
package com.example.zloils.net;

import android.os.Handler;
import android.os.Looper;

import com.example.zloils.common.MyApplication;
import com.example.zloils.global.Global;
import com.example.zloils.utils.Preferences;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 业务接口（BASE_URL），每次请求都带上登录保存的token
 */
public class RetrofitUtils {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit getInstance() {
        if (sRetrofit == null) {
            sRetrofit = create(Global.BASE_URL, true);
        }
        return sRetrofit;
    }

    /**
     * @param withToken 是否在请求头 Authorization 中带上当前保存的token（每次请求时读取）
     */
    static Retrofit create(String baseUrl, boolean withToken) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (withToken) {
            client.addInterceptor(chain -> {
                // The token is read when each request is sent, not when the client is built, so a
                // login after the first call is picked up. The header value is "Bearer " followed
                // by whatever the getter returns.
                String token = Preferences.getPreferences(MyApplication.getAppContext()).getLoginUserToken();
                Request request = chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token)
                        .build();
                // Only the Authorization header is replaced; method, URL and body of the original
                // request pass through unchanged.
                return chain.proceed(request);
            });
        }
        return new Retrofit.Builder()
                .baseUrl(Global.server(baseUrl))
                .client(client.build())
                // 回调回到主线程
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
