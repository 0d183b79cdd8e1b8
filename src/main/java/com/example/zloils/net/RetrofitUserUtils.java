/*
 * Same lazy, synchronized singleton as RetrofitUtils, but built without the token interceptor, so
 * login requests carry no Authorization header.
 */
package com.example.zloils.net;

import com.example.zloils.global.Global;

import retrofit2.Retrofit;

/**
 * 登录接口（BASE_USER_URL），登录前没有token
 */
public class RetrofitUserUtils {

    private static Retrofit sRetrofit;

    public static synchronized Retrofit getInstance() {
        if (sRetrofit == null) {
            sRetrofit = RetrofitUtils.create(Global.BASE_USER_URL, false);
        }
        return sRetrofit;
    }
}
