/*
 * Lazily builds one shared Retrofit for the government base URL, with the token header on. It is
 * synchronized so concurrent first calls build it once.
 */
package com.example.zloils.net;

import com.example.zloils.global.Global;

import retrofit2.Retrofit;

/**
 * 政务端接口（BASE_GOVERNNMENT_URL），每次请求都带上登录保存的token
 */
public class RetrofitGovernmentUtils {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit getInstance() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitUtils.create(Global.BASE_GOVERNNMENT_URL, true);
        }
        return sRetrofit;
    }
}
