/*
 * Retrofit endpoints for the driver and detection-unit screens. They cover task lists, one-click
 * vehicle return, file upload, vehicle records, result confirmation, fuel-station data and vehicle
 * maintenance forms.
 */
package com.example.zloils.api;

import com.example.zloils.bean.ApiResponse;
import com.example.zloils.bean.DetectingTypeBean;
import com.example.zloils.bean.DiverOederBean;
import com.example.zloils.bean.DriverCarDataBean;
import com.example.zloils.bean.DriverComfirmOrder;
import com.example.zloils.bean.DriverDetectionOrderBean;
import com.example.zloils.bean.DriverOrderCarBean;
import com.example.zloils.bean.MainteanceDetailsBean;
import com.example.zloils.bean.MaintenanceInformationBean;
import com.example.zloils.bean.OilsDetailsBean;
import com.example.zloils.bean.PictureBean;
import com.example.zloils.bean.StationInformaticaListBean;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DriverApi {
    /**
     * 检测单位检测待办数据
     */
    @GET("jcrw/searchDetectionTask")
    Call<ApiResponse<List<DetectingTypeBean>>> getDatectingTypeList(@Query("jczt") int type);
    /**
     * 待办检测任务
     */
    @GET("jcrw/searchDetectionTask")
    Call<ApiResponse<List<DiverOederBean>>> getDiverOederList(@Query("jczt") int type);
    /**
     * 巡检任务数据
     */
    @GET("jcrw/searchOneClickTask")
    Call<ApiResponse<List<DriverOrderCarBean>>> getDriverOrderCar();
    /**
     * 检测任务列表
     */
    @GET("jcrw/searchOneClickTaskList")
    Call<ApiResponse<List<DriverDetectionOrderBean>>> getDriverDetecOrderList(@Query("id")String id);
    /**
     * 一键归车追加工单
     */
    @POST("jcrw/saveOneClickTask")
    Call<ApiResponse<String>> returnCar(@Body RequestBody requestBody);
    /**
     * 文件上传服务
     */
    @POST("file/upload")
    Call<PictureBean> getFileData(@Body RequestBody requestBody);
    /**
     * 车辆数据实体 OK
     */
    @POST("vehicle/updateCars")
    Call<ApiResponse<String>>commitInformation(@Body RequestBody requestBody);

    /**
     * 查询车辆信息页面展示
     */
    @GET("vehicle/searchCarInformation")
    Call<ApiResponse<DriverCarDataBean>>getDriverCarData();
    /**
     * 更新车辆动作的时候如果数据库已存在车辆
     */
    @GET("vehicle/searchCarExist")
    Call<ApiResponse<String>>getDataType();

    /**
     * 更新呼吸气动作
     */
    @GET("platVehicle/updateCarryIdData")
    Call<ApiResponse<String>>commitEndtime(@Query("id")String id,@Query("jssj") String jssj);

    /**
     * 司机端确认结果消息显示页面信息显示
     */
    @GET("jcrw/searchIdExamine")
    Call<ApiResponse<DriverComfirmOrder>> getDriverComfirmData(@Query("id")int id, @Query("wtjg") String wtjg);
    /**
     * 司机端确认结果消息显示
     */
    @POST("jcrw/saveExamine")
    Call<ApiResponse<String>> commotDriverComfirmData(@Body RequestBody requestBody);
    /**
     * 确认检测结果获取站注信息
     */
    @GET("yzxx/searchYzList")
    Call<ApiResponse<List<StationInformaticaListBean>>> getStationInformaticaList(@Query("type") int type, @Query("jyzmc")String jyzmc);

    /**
     * 添加加油金额
     */
    @POST("yzxx/saveStation")
    Call<ApiResponse<String>> addOilsData(@Body RequestBody body);

    /**
     * 加油站点检验
     */
    @POST("yzxx/saveJyzCjxx")
    Call<ApiResponse<String>> getOilsStationtest(@Body RequestBody body);

    /**
     * 获取加油站点数据
     */
    @GET("yzxx/searchIdYzData")
    Call<ApiResponse<OilsDetailsBean>> getOilsDetails(@Query("id")int id, @Query("flag") String flag);

    /**
     *获取保养表单数据
     */
    @GET("overhaul/searchOverhaulList")
    Call<ApiResponse<List<MaintenanceInformationBean>>> getMaintenanceData(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("flag") String flag);

    /**
     * 车辆保养修理表单数保存
     */
    @POST("overhaul/saveOrUpdateOverhaul")
    Call<ApiResponse<String>> addMaintenance(@Body RequestBody body);

    /**
     *获取车辆保养表单详细信息
     */
    @GET("overhaul/searchOverhaulListData")
    Call<ApiResponse<MainteanceDetailsBean>> getMainteaceDetails(@Query("id")String id);
}
