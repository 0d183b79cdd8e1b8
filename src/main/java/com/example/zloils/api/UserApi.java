/*
 * Retrofit endpoints for login, user details, region lookups, registration codes, departments and
 * device registration.
 */
package com.example.zloils.api;

import com.example.zloils.bean.ApiResponse;
import com.example.zloils.bean.OngztIdBean;
import com.example.zloils.bean.ProvinceBean;
import com.example.zloils.bean.UserCodeBean;
import com.example.zloils.bean.UserDataBean;
import com.example.zloils.bean.UserLogingBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getToken sends username and password as form-urlencoded fields, not as a RequestBody. Region
 * data comes in two forms: GET other/searchProvince and other/searchCity (with a code query), and
 * POST pt/zl/getProvince, getCity and getDistinct with a caller-built body. Every region method
 * decodes into a list of ProvinceBean.
 */
public interface UserApi {
    /**
     * 获取token信息
     */
    @FormUrlEncoded
    @POST("oauth/user/token")
    Call<ApiResponse<UserLogingBean>> getToken(@Field("username") String username, @Field("password") String password);

    /**
     * 政务端获取用户信息
     */
    @GET("user/searchUserInformation")
    Call<ApiResponse<UserDataBean>> getUserData(@Query("loginId")String loginId);

    /**
     *获取市区表
     */
    @GET("other/searchProvince")
    Call<ApiResponse<List<ProvinceBean>>>getProveince();
    /**
     * 获取省
     */
    @POST("pt/zl/getProvince")
    Call<ApiResponse<List<ProvinceBean>>> getAllProveince(@Body RequestBody requestBody);

    /**
     * 获取市
     */
    @GET("other/searchCity")
    Call<ApiResponse<List<ProvinceBean>>> getCity(@Query("code")String code);
    /**
     * 获取区
     */
    @POST("pt/zl/getDistinct")
    Call<ApiResponse<List<ProvinceBean>>> getDistinct(@Body RequestBody requestBody);

    /**
     * 注册验证码
     */
    @GET("user/sendYzm")
    Call<ApiResponse<UserCodeBean>>getRegisterCode(@Query("phone")String phone);

    /**
     * 登陆账号所属部门
     */
    @GET("user/getOgnztTreeDto")
    Call<ApiResponse<List<OngztIdBean>>> getOgnztId();

    /**
     * 设备注册申请
     */
    @POST("user/userRegister")
    Call<ApiResponse<String>> commiteRegister(@Body RequestBody requestBody);

    /**
     *获取所有市区
     */
    @POST("pt/zl/getCity")
    Call<ApiResponse<List<ProvinceBean>>>getAllCity(@Body RequestBody requestBody);
}
