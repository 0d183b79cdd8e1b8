/*
 * Retrofit endpoints for the home screens' summary data and counts, and for detection booking.
 * Paths resolve against the base URL of whichever Retrofit instance creates this interface.
 */
package com.example.zloils.api;

import com.example.zloils.bean.ApiResponse;
import com.example.zloils.bean.GetCount;
import com.example.zloils.bean.MainListShowBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Every call returns the ApiResponse envelope, so BaseApiListener can consume it. The POST methods
 * send a caller-built RequestBody unchanged. getCount and getZfCount hit different paths: the
 * first yields a String, the second a GetCount object.
 */
public interface CommonsApi {
    /**
     * mainList 获取主页数据
     */
    @GET("jcrw/searchHostInterface")
    Call<ApiResponse<List<MainListShowBean>>> getMainList();
    /**
     * 获取司机端主页自点检数据
     */
    @GET("jcrw/searchSjHostInterface")
    Call<ApiResponse<List<MainListShowBean>>> getMainDriverList();
    /**
     * 政府端主页数量
     */
    @GET("jcrw/searchDetectListCount")
    Call<ApiResponse<String>> getCount();
    /**
     * 设备安装检测预约
     */
    @POST("appzf/ldjc/zfjcyy")
    Call<ApiResponse<String>> addDetection(@Body RequestBody requestBody);
    /**
     * 添加设备异常问题
     */
    @POST("appzf/ldjcc/zfjccxz")
    Call<ApiResponse<String>> addMachineTest(@Body RequestBody requestBody);
    /**
     * 政府端主页数量
     */
    @GET("appzf/ldjc/ldjcjcddcount")
    Call<ApiResponse<GetCount>> getZfCount();
}
