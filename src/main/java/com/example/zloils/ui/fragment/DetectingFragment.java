/*
 * Shows a vertical list for the detecting tab, picking the adapter and the data source from the
 * stored login user type. For type "13" it calls the DriverApi list endpoint with argument 1 and
 * feeds a DetectingDriverTypeAdapter. For "16" it posts a JSON body with jczt set to "1" to
 * GovernmentApi and feeds a DetectingGovermentTypeAdapter. Any other type gets neither an adapter
 * nor a request. initView has to run before initData or refesh, because the response callbacks
 * write into the adapter that initView created.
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

public  class DetectingFragment extends MyLazyFragment{

    /**
     * Tag handed to whichever adapter is built; the finish and under tabs pass "finish" and
     * "under" instead.
     */
    public static final String DETECTING = "detecting";

    RecyclerView detectingList;
    private DetectingDriverTypeAdapter listAdapter;
    private DetectingGovermentTypeAdapter typeAdapters;
    /**
     * Holds the latest driver response; each success replaces the reference rather than merging
     * into it.
     */
    private List<DetectingTypeBean> mDataList = new ArrayList<>();

    @Override
    protected void initView() {

        String loginUserType = Preferences.getPreferences(mActivity).getLoginUserType();
        detectingList = (RecyclerView) findActivityViewById(R.id.detecting_list);

        // Must agree with the branch in initData and refesh, which read the same preference; a
        // type changed in between would send the request to an adapter that was never created.
        if ("13".equals(loginUserType)){

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(RecyclerView.VERTICAL);
            detectingList.setLayoutManager(manager);
            listAdapter = new DetectingDriverTypeAdapter(mActivity, DETECTING);
            detectingList.setAdapter(listAdapter);

        }else if ("16".equals(loginUserType)){

            LinearLayoutManager manager = new LinearLayoutManager(mActivity);
            manager.setOrientation(RecyclerView.VERTICAL);
            detectingList.setLayoutManager(manager);
            typeAdapters = new DetectingGovermentTypeAdapter(mActivity, DETECTING);
            detectingList.setAdapter(typeAdapters);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {

        String loginUserType = Preferences.getPreferences(mActivity).getLoginUserType();
        // Mirrors initView so each user type requests only the source whose adapter exists.
        if ("13".equals(loginUserType)){

            requestData();

        }else if ("16".equals(loginUserType)){

            requestGovernment();
        }

    }

    private void requestData() {

        RetrofitUtils.getInstance().create(DriverApi.class)
                .getDatectingTypeList(1)
                .enqueue(new BaseApiListener<List<DetectingTypeBean>>() {
                    @Override
                    protected void onApiSuccess(List<DetectingTypeBean> data) {
                        // A null payload leaves the rows as they were.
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
        // The body is a JSON object; the map below serializes to {"jczt":"1"}.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        // Only this value differs between tabs: this one sends "1", the under tab "0" and the
        // finish tab "2".
        map.put("jczt", "1");
        RequestBody requestBody = RequestBody
                .create(mediaType, new Gson().toJson(map));

        RetrofitGovernmentUtils
                .getInstance()
                .create(GovernmentApi.class)
                .getDetectingGoverment(requestBody)
                .enqueue(new BaseApiListener<List<DetectingGovermentBean>>() {
                    @Override
                    protected void onApiSuccess(List<DetectingGovermentBean> data) {
                        // Same null guard as the driver call; government rows are kept only in the
                        // adapter, not in a field here.
                        if (data == null) return;
                        typeAdapters.addData(data);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {

                    }
                });

    }

    /**
     * Public so callers can re-run the same request initData made; an unmatched user type sends
     * nothing.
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
        return R.layout.fragment_detecting;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

}
