/*
 * Holds the base URLs of the backend APIs, all on one host, plus string constants whose values act
 * as keys and tag values. server rewrites a URL's scheme and host from the zloils.server system
 * property, so a base URL can be pointed elsewhere at run time without editing the constants. The
 * constants are compile-time constants, so code compiled against them keeps the old value until it
 * is recompiled.
 */
package com.example.zloils.global;

/**
* @Description 配置静态的常量
*/
public class Global {
    /** 公共路径 */
    public static final String BASE_URL = "https://api.service.example/api/api-ldjcc/ldjcc/";
    //登录
    public static final String BASE_USER_URL = "https://api.service.example/api/api-auth/";

    /**
     * BASE_URL is this prefix followed by ldjcc/, but it is written out separately, so a host
     * change here does not reach BASE_URL and each constant must be edited.
     */
    public static final String BASE_GOVERNNMENT_URL = "https://api.service.example/api/api-ldjcc/";

    /** 服务器设置：系统属性 zloils.server（如 http://127.0.0.1:8080）替换地址的协议和主机，未设置时地址不变 */
    public static String server(String url) {
        // The property is read on every call, so setting it later affects only URLs resolved
        // afterwards.
        String server = System.getProperty("zloils.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    /** 保养 */
    public static final String MAINTENANCE_FLAG = "maintenance_flag";


    /** 保养参数 */

    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_NUMBER = "vehicle_details_number";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_STAST_TIME = "vehicle_details_start_time";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_END_TIME = "vehicle_details_end_time";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_NAME = "vehicle_details_name";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_PHONE = "vehicle_details_phone";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_WORK = "vehicle_details_work";
    //是否有电子档案
    public static final String VEHICLE_DETAILS_WHETHER = "vehicle_details_whether";
    //哪里进来的车牌信息
    public static final String VEHICLE_DETAILS_ID = "vehicle_details_id";
    //司机归属-id
    public static final String DRIVRT_DATA_ID = "driver_data_id";
    //哪里进来的
    public static final String MAINTENANCE_SOURCE_DETAILS = "maintenance_details";
    //哪里进来的
    public static final String MAINTENANCE_SOURCE_ADD = "maintenance_add";
    //哪里进来的
    public static final String MAINTENANCE_TYPE = "maintenance_type";
    //哪里进来的
    public static final String MAINTENANCE_ID = "maintenance_id";

    //图片
    public static final String IMG_UPLOADING = "img_uploading";
    public static final String IMG_UPLOADING_BJLX = "img_uploading_bjlx";
    //图片类型
    public static final String IMG_UPLOADING_TYPE = "img_uploading_type";

    //检测点进入检测点详情
    public static final String OILS_SOURCE = "oils_source";
    //点击待检测车辆跳转检测点绑定车辆
    public static final String OILS_DETECTION_SOURCE = "oils_detection_source";
    //检测点绑定车辆 点击车辆跳转检测检索页面（加号或者三横）
    public static final String OILS_DRIVER_SOURCE = "oils_driver_source";
    //检测检索成功后保存成功跳转检测中车辆
    public static final String OILS_DATA_ID = "oils_data_id";
    //待检测和检测中  已检测
    public static final String OILS_DATA_TYPE = "oils_data_type";
    //检测中2检测/5检测的车辆检测详情
    public static final String DETECTION_TWO_TYPE = "two";
    /**
     * Unlike the key constants, these two and the pair further down hold short literal values, so
     * code comparing against them must use the exact strings two and five.
     */
    public static final String DETECTION_FIVE_TYPE = "five";

    //----------------------------------政府验车-------------------------------------------
    //验车来源地
    public static final String GOVERNMENT_FDL_SOURE = "government_fdl_soure";
    //验车源头地
    public static final String DRIVER_FDL_SOURE = "driver_fdl_soure";
    //执行中的来源地
    public static final String TEST_RESULT_SOURE = "test_result_soure";
    //点击选中的车辆ID testActivity
    public static final String TEST_ID = "test_id";
    //验车单号
    public static final String TEST_NUMBER = "test_number";
    //验车来源
    public static final String TEST_LIST_SOURCE = "qualification";
    /**
     * The field names end in SOURCE and SOURCE_DIS, but the values are qualification and
     * disqualification; any comparison uses the value, not the name.
     */
    public static final String TEST_LIST_SOURCE_DIS = "disqualification";
    //司机姓名
    public static final String DRIVER_RETURN_NAME = "driver_return_name";
    //司机手机号码
    public static final String DRIVER_RETURN_PHONE = "driver_return_phone";
    //司机工作证
    public static final String DRIVER_RETURN_WORK = "driver_return_work";
    //验车开始时间
    public static final String DRIVER_RETURN_TIME = "driver_return_time";
    //验车结束时间
    public static final String TEST_END_TIME = "test_end_time";
    //验车开始时间
    public static final String TEST_START_TIME = "test_start_time";
    //单号重新赋值
    public static final String TEST_RESULT_NUMBER = "test_result_number";
    //返回
    public static final String CONFIRM_AUTHORIZED = "confirm_authorized";
    //返回order
    public static final String CONFIRM_ORDER_ID = "confirm_order_id";
    //返回id
    public static final String RETURN_ID = "return_id";
    //采样赋值
    public static final String TEST_RESULT_SAMPLEODD = "test_result_sampleOdd";
    //采样赋值
    public static final String TEST_RESULT_NOTARIZE = "test_result_notarize";

}
