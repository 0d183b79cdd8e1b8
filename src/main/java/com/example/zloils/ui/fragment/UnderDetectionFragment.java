/*
 * Shows a vertical list for the under tab, choosing the adapter and the data source from the
 * stored login user type. Type "13" calls the DriverApi list endpoint with argument 0 and fills a
 * DetectingDriverTypeAdapter. Type "16" posts JSON with jczt set to "0" to GovernmentApi and fills
 * a DetectingGovermentTypeAdapter. Any other type gets no adapter and no request. initView must
 * precede initData or refesh, because the callbacks write into the adapter initView made.
 */
package com.example.zloils.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.DetectingGovermentBean;
import com.example.zloils.bean.DetectingTypeBean;
import com.example.zloils.common.MyLazyFragment;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.adapter.DetectingDriverTypeAdapter;
import com.example.zloils.ui.adapter.DetectingGovermentTypeAdapter;
import com.example.zloils.utils.Preferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 正在检测
 */
public class UnderDetectionFragment extends MyLazyFragment {

    /**
     * Tag passed to whichever adapter is built; the detecting and finish tabs pass "detecting" and
     * "finish".
     */
    public static final String DETECTION_UNDER = "under";
    RecyclerView underDetection;
    private DetectingDriverTypeAdapter listAdapter;
    private DetectingGovermentTypeAdapter typeAdapter;
    /**
     * Holds the latest driver response; each success replaces the reference rather than adding to
     * it.
     */
    private List<DetectingTypeBean> mDataList = new ArrayList<>();

    @Override
    protected void initView() {

        underDetection = (RecyclerView) findActivityViewById(R.id.under_detection);

        String loginUserType = Preferences.getPreferences(mActivity).getLoginUserType();

        // Must match the branch in initData and refesh, which read the same preference again; a
        // type changed in between would leave the callback with an adapter that was never created.
        if ("13".equals(loginUserType)){

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(RecyclerView.VERTICAL);
            underDetection.setLayoutManager(manager);
            listAdapter = new DetectingDriverTypeAdapter(mActivity, DETECTION_UNDER);
            underDetection.setAdapter(listAdapter);

        }else if ("16".equals(loginUserType)){

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(RecyclerView.VERTICAL);
            underDetection.setLayoutManager(manager);
            typeAdapter = new DetectingGovermentTypeAdapter(mActivity, DETECTION_UNDER);
            underDetection.setAdapter(typeAdapter);
        }
    }

    @Override
    protected void initData() {

        String loginUserType = Preferences.getPreferences(mActivity).getLoginUserType();
        // Same branch as initView, so only the source whose adapter exists is requested.
        if ("13".equals(loginUserType)){

            requestData();

        }else if ("16".equals(loginUserType)){

            requestGovernment();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestData() {

        RetrofitUtils.getInstance().create(DriverApi.class)
                .getDatectingTypeList(0)
                .enqueue(new BaseApiListener<List<DetectingTypeBean>>() {
                    @Override
                    protected void onApiSuccess(List<DetectingTypeBean> data) {
                        // A null payload leaves the current rows as they are.
                        if (data == null) return;
                        mDataList = data;
                        listAdapter.addData(mDataList);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {

                    }
                });

    }

    private void requestGovernment() {

        // The body is a JSON object; the map below becomes {"jczt":"0"}.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        // The only value that varies by tab: "0" here, "1" for detecting and "2" for finish.
        map.put("jczt", "0");
        RequestBody requestBody = RequestBody
                .create(mediaType, new Gson().toJson(map));

        RetrofitGovernmentUtils
                .getInstance()
                .create(GovernmentApi.class)
                .getDetectingGoverment(requestBody)
                .enqueue(new BaseApiListener<List<DetectingGovermentBean>>() {
                    @Override
                    protected void onApiSuccess(List<DetectingGovermentBean> data) {
                        // Null guard as in the driver call; government rows are held only by the
                        // adapter.
                        if (data == null) return;
                        typeAdapter.addData(data);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {

                    }
                });

    }

    /**
     * Public so callers can re-run the initData request; an unmatched user type sends nothing.
     */
    public void refesh(){

        String loginUserType = Preferences.getPreferences(mActivity).getLoginUserType();
        if ("13".equals(loginUserType)){

            requestData();

        }else if ("16".equals(loginUserType)){

            requestGovernment();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_under_detection;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
