/*
 * Test report screen. initView reads the sample number from the test_result_sampleOdd extra and
 * sets up two vertical lists with their adapters. initData posts that number to the government
 * endpoint, and the callback splits the returned items by their flag between the two adapters. The
 * adapters are created in initView, so initData must run after it, or the callback would reach
 * null fields.
 */
package com.example.zloils.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.TestListBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.adapter.TestDisqualificationAdapter;
import com.example.zloils.ui.adapter.TestQualificationAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 检测报告：按传入的样品编号查询检测项目，分为合格项和超标项
 */
public class TestListingActivity extends MyActivity {
    private TestQualificationAdapter mQualificationAdapter;
    private TestDisqualificationAdapter mDisqualificationAdapter;

    private String mYpbh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_listing;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // A missing extra leaves mYpbh null, and that null is what gets sent.
        mYpbh = getIntent().getStringExtra("test_result_sampleOdd");
        RecyclerView qualificationList = findViewById(R.id.qualification_list);
        qualificationList.setLayoutManager(new LinearLayoutManager(this));
        mQualificationAdapter = new TestQualificationAdapter(this);
        qualificationList.setAdapter(mQualificationAdapter);
        RecyclerView disqualificationList = findViewById(R.id.disqualification_list);
        disqualificationList.setLayoutManager(new LinearLayoutManager(this));
        mDisqualificationAdapter = new TestDisqualificationAdapter(this);
        disqualificationList.setAdapter(mDisqualificationAdapter);
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        map.put("ypbh", mYpbh);
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        // Sent through RetrofitGovernmentUtils with the saved token; the body is a JSON object
        // holding ypbh, serialized by Gson.
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getTestList(requestBody)
                .enqueue(new BaseApiListener<List<TestListBean>>() {
                    @Override
                    protected void onApiSuccess(List<TestListBean> data) {
                        // A null body adds nothing to either list.
                        if (data == null) return;
                        // sfcb 为 true 的是超标项
                        List<TestListBean> qualification = new ArrayList<>();
                        List<TestListBean> disqualification = new ArrayList<>();
                        // A single pass keeps the server's order inside each group, e.g. items A
                        // false, B true, C false give qualification [A, C] and disqualification
                        // [B].
                        for (TestListBean bean : data) {
                            if (bean.isSfcb()) {
                                disqualification.add(bean);
                            } else {
                                qualification.add(bean);
                            }
                        }
                        // Each adapter receives its own group, even when that group is empty.
                        mQualificationAdapter.addData(qualification);
                        mDisqualificationAdapter.addDisData(disqualification);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                        // On failure both lists stay as they were and only a toast appears.
                        ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
                    }
                });
    }
}
