/*
 * Vehicle info screen. initView reads the vehicle number from the test_result_number extra.
 * initData posts it under the clbh key to the government endpoint. The success callback writes
 * seven labelled lines into a single TextView.
 */
package com.example.zloils.ui.activity;

import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.TestDietailsNumberBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 检测车信息：按传入的车辆编号查询
 */
public class SampleOrderNumberActivity extends MyActivity {
    private TextView mNumberDatat;

    private String mClbh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sample_order_number;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mNumberDatat = findViewById(R.id.sample_order_number_data);
        // Read in initView because initData runs after it and sends this value; a missing extra
        // leaves it null.
        mClbh = getIntent().getStringExtra("test_result_number");
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        map.put("clbh", mClbh);
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        // Goes through RetrofitGovernmentUtils, so the saved token is sent in the Authorization
        // header. The client built by RetrofitUtils.create posts callbacks to the main thread,
        // which is what allows setText below.
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getNumber(requestBody)
                .enqueue(new BaseApiListener<TestDietailsNumberBean>() {
                    @Override
                    protected void onApiSuccess(TestDietailsNumberBean bean) {
                        // Values are joined as returned, so a null field prints as the text null;
                        // lines are separated by newlines in a fixed order.
                        mNumberDatat.setText("车辆编号：" + bean.getClbh() + "\n" +
                                "所属公司：" + bean.getSssgs() + "\n" +
                                "归属实验员：" + bean.getGssyy() + "\n" +
                                "可检测项目：" + bean.getKjcxm() + "\n" +
                                "开始使用时间：" + bean.getKssysj() + "\n" +
                                "联系电话：" + bean.getLxrdh() + "\n" +
                                "检测仪器：" + bean.getJcyq());
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                        // Only the message is shown; the screen stays open with its text view
                        // unchanged.
                        ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
                    }
                });
    }
}
