/*
 * Retrofit endpoints for the government side, covering detection units, test items, bookings,
 * sample and serial-number lookups, test reports and fuel-station names.
 */
package com.example.zloils.api;

import com.example.zloils.bean.ApiResponse;
import com.example.zloils.bean.DetectingGovermentBean;
import com.example.zloils.bean.DriverData;
import com.example.zloils.bean.GovermentOrderCarBean;
import com.example.zloils.bean.GovermentTestDetailsBean;
import com.example.zloils.bean.IndexItemBean;
import com.example.zloils.bean.NotarizeNumberBean;
import com.example.zloils.bean.NotarizeSampleOddBean;
import com.example.zloils.bean.OilsBean;
import com.example.zloils.bean.TestDietailsNumberBean;
import com.example.zloils.bean.TestListBean;
import com.example.zloils.bean.TestResultFdlBean;
import com.example.zloils.bean.VehicleDetailsBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getResultFdl, getDriverTestData and getDriverData all POST to appzf/ldjcc/ldjccjcjg and decode
 * the same response into TestResultFdlBean, GovermentTestDetailsBean and DriverData respectively,
 * so a change to that endpoint affects all three. getOilsName is the only GET here with a query
 * parameter. Each response is wrapped in ApiResponse, ready for BaseApiListener.
 */
public interface GovernmentApi {
    /**
     * 政府端检测单位列表
     */
    @POST("appzf/ldjc/ldjcjcdd")
    Call<ApiResponse<List<DetectingGovermentBean>>> getDetectingGoverment(@Body RequestBody requestBody);
    /**
     * 检测项目类型
     */
    @POST("appzf/ldjcc/jccjcxm")
    Call<ApiResponse<IndexItemBean>> getIndexBeanList(@Body RequestBody body);
    /**
     * 检测车辆数据
     */
    @GET("appzf/ldjcc/ldjccjcdd")
    Call<ApiResponse<List<GovermentOrderCarBean>>> getGovermentCarList();
    /**
     * 添加政府端了解预约
     */
    @POST("appzf/ldjcc/zfjccyy")
    Call<ApiResponse<String>> getDetectionVehicle(@Body RequestBody requestBody);

    /**
     * 检测点预约查询
     */
    @POST("appzf/ldjc/ldjchtbhxx")
    Call<ApiResponse<NotarizeNumberBean>> getNotarizeNumber(@Body RequestBody requestBody);

    /**
     * 政府端检测样品编号查询
     */
    @POST("appzf/ldjc/ldjccybhxx")
    Call<ApiResponse<NotarizeSampleOddBean>> getNotarizeSampleOdd(@Body RequestBody requestBody);
    /**
     * 政府端检测编号信息
     */
    @POST("appzf/ldjc/ldjcjccxx")
    Call<ApiResponse<TestDietailsNumberBean>> getNumber(@Body RequestBody requestBody);

    /**
     * 司机端检测单位检测订单
     */
    @POST("appzf/ldjcc/ldjccjcxq")
    Call<ApiResponse<List<VehicleDetailsBean>>> getVehicleDetailsList(@Body RequestBody requestBody);

    /**
     * 政府端检测单详情
     */
    @POST("appzf/ldjc/ldjcddbg")
    Call<ApiResponse<GovermentTestDetailsBean>>getGovermentTestData(@Body RequestBody requestBody);

    /**
     * 政府端测试报告列表
     */
    @POST("appzf/ldjc/ldjccjjcbg")
    Call<ApiResponse<List<TestListBean>>>getTestList(@Body RequestBody requestBody);

    /**
     * 各车辆安装检测结果查询
     */
    @POST("appzf/ldjcc/ldjccjcjg")
    Call<ApiResponse<TestResultFdlBean>>getResultFdl(@Body RequestBody requestBody);

    /**
     * 各车辆安装检测结果查询
     */
    @POST("appzf/ldjcc/ldjccjcjg")
    Call<ApiResponse<GovermentTestDetailsBean>>getDriverTestData(@Body RequestBody requestBody);

    /**
     * 各车辆检测结果查询
     */
    @POST("appzf/ldjcc/ldjccjcjg")
    Call<ApiResponse<DriverData>>getDriverData(@Body RequestBody requestBody);

    /**
     * 加油站名称
     */
    @GET("appzf/ldjc/jyzmc")
    Call<ApiResponse<List<OilsBean>>>getOilsName(@Query("jyzmc")String jyzmc);
}
