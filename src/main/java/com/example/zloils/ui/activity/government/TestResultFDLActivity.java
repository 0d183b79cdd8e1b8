/*
 * Shows one test result. initView reads the record id from the launching intent, and initData
 * posts that id as a JSON body through the government API. On success, two text views are filled
 * with labelled lines from the response bean. A failure only shows the error message in a toast.
 */
package com.example.zloils.ui.activity.government;

import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.TestResultFdlBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TestResultFDLActivity extends MyActivity {

    /**
     * Receives the first text block, built from the labels starting at the environmental
     * identification code.
     */
    private TextView mFdlDatat;
    /**
     * Receives the second text block, built from the sample labels.
     */
    private TextView mFdlTestData;
    private int mId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_result_fdlactivity;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mFdlDatat = findViewById(R.id.fdl_data);
        mFdlTestData = findViewById(R.id.fdl_test_data);
        // The id from the driver_data_id extra, or 0 when that extra is absent, in which case the
        // request is sent with id 0.
        mId = getIntent().getIntExtra("driver_data_id", 0);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // The content type sent with the body: JSON encoded as UTF-8.
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("id", mId);

        // Gson turns the one-entry map into a body such as {"id":42} when mId is 42.
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(JSON, json);
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getResultFdl(requestBody).enqueue(new BaseApiListener<TestResultFdlBean>() {

            @Override
            protected void onApiSuccess(TestResultFdlBean o) {
                // Each label and its value are joined with newline separators into one multi-line
                // string, so each field appears on its own line in the view.
                mFdlDatat.setText("环保标识码：" + o.getHbbsm()
                        + "\n燃油类型：" + o.getRylx()
                        + "\n油号：" + o.getYh()
                        + "\n内部号码：" + o.getNbhp()
                        + "\nPIN码：" + o.getPin()
                        + "\n机械类型：" + o.getJxlx()
                        + "\n机械型号：" + o.getJxxh()
                        + "\n出厂日期：" + o.getCcrq()
                        + "\n所属单位：" + o.getSsdw()
                        + "\n上次加油站点：" + o.getScjydd()
                        + "\n上次加油时间：" + o.getScjysj());
                // The sample fields go to the second view in the same label-and-newline format.
                mFdlTestData.setText("样品编号：" + o.getYpbh()
                        + "\n样品名称：" + o.getYpmc()
                        + "\n抽样地点：" + o.getCydd()
                        + "\n采样时间：" + o.getCysj()
                        + "\n检测指标：" + o.getJczb()
                );
            }

            @Override
            protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                // The screen keeps whatever the layout showed before, and the message is only
                // shown as a short toast.
                ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
            }
        });
    }
}
