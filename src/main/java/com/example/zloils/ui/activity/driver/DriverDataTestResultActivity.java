/*
 * Fetches one driver record for the "driver_data_id" extra and shows it as two blocks of labelled
 * lines. initView binds the two TextViews and reads the id, which is 0 when the extra is absent.
 * initData then posts the request through the government API client. On success the vehicle
 * details fill the first view and the test details fill the second, and on failure a toast shows
 * the server message.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.DriverData;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DriverDataTestResultActivity extends MyActivity {

    private TextView mDriverDatat;
    private TextView mDriverTestData;
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_data_test_result;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }


    @Override
    protected void initView() {
        mDriverDatat = findViewById(R.id.driver_data);
        mDriverTestData = findViewById(R.id.driver_test_data);
        Intent intent = getIntent();
        mId = intent.getIntExtra("driver_data_id", 0);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> paramsMap = new HashMap<>();
        // The id goes out as a JSON number, so id 7 is sent as {"id":7}.
        paramsMap.put("id", mId);
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(paramsMap));
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getDriverData(requestBody)
                .enqueue(new BaseApiListener<DriverData>() {
                    @Override
                    protected void onApiSuccess(DriverData bean) {
                        // Each value follows its label, and a newline starts the next line. A null
                        // value appears as the text "null" because of string concatenation.
                        mDriverDatat.setText(
                                "车牌号：" + bean.getCph() + "\n燃油类型：" + bean.getRylx() + "\n油号：" + bean.getYh()
                                        + "\n车辆品牌：" + bean.getClpp() + "\n车辆类型：" + bean.getCllx() + "\nVIN：" + bean.getVin()
                                        + "\n初次登记日期：" + bean.getCcdjrq() + "\n开始使用日期：" + bean.getKssyrq()
                                        + "\n联系人电话：" + bean.getLxfs() + "\n上次加油地点：" + bean.getScjydd()
                                        + "\n上次加油时间：" + bean.getScjysj()
                        );
                        // A mildsfkq value of 1 shows 是, and any other value shows 否.
                        mDriverTestData.setText(
                                "MIL灯是否点亮：" + ((1 == bean.getMildsfkq()) ? "是" : "否")
                                        + "\n样品编号：" + bean.getYpbh() + "\n样品名称：" + bean.getYpmc()
                                        + "\n抽样地点：" + bean.getCydd() + "\n采样时间：" + bean.getCysj()
                        );
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage msg) {
                        ToastUtils.s(getActivity(), msg.getMsg());
                    }
                });

    }
}
