/*
 * Shows one detection record in up to three sections (detection, notarization, report) and opens
 * related screens when a number in it is tapped. `initView` finds the views and reads the record
 * id and a source flag from the launching Intent; `initData` uses both, so it must run after
 * `initView`. The source flag picks the endpoint that `requestData` calls and also the set of
 * public number fields that the click handlers read. Each request's success callback sets which
 * sections are visible from a status code, stores the numbers and fills the text views. A failure
 * callback only shows a toast.
 */
package com.example.zloils.ui.activity.government;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.GovermentTestDetailsBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.activity.ContractNumberActivity;
import com.example.zloils.ui.activity.SampleOrderNumberActivity;
import com.example.zloils.ui.activity.TestListingActivity;
import com.example.zloils.ui.activity.VehicleNumberActivity;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DetectionDetailsActivity extends MyActivity {

    private LinearLayout mTestLayout;// 检测单
    private TextView mTestTime;
    private TextView mTestWork;
    private TextView mTestLocation;
    private TextView mTestType;
    private TextView mTestNumber;

    private LinearLayout mNotarizeLayout;// 公证单
    private TextView mNotarizeTime;
    private TextView mNotarizeNumber;
    private TextView mNotarizeSampleNumber;
    private TextView mNotarizeSampleOdd;

    private LinearLayout mReportLayout;// 报告单
    private TextView mReportTime;
    private TextView mReportNumber;
    private TextView mReportResult;

    /**
     * Record id sent as `"id"` in the request body; it is 0 when the Intent has no
     * `driver_data_id` extra.
     */
    private int mId;
    /**
     * Source flag from the `test_result_soure` extra. Only the exact value `"driver_fdl_soure"`
     * selects the driver path, and any other string selects the government path. The extra is
     * required: without it this is null and the first `equals` call in `requestData` throws.
     */
    private String mSoure;

    /**
     * Numbers filled by `requestDriverData`'s callback and read by the click handlers on the
     * driver path; they stay null until that response arrives.
     */
    public String mDriverTestNumber;
    public String mDriverNotarizeNumber;
    public String mDriverNotarizeSampleOdd;

    /**
     * Government-path counterparts of the driver numbers, filled by `requestGovernmentData`'s
     * callback.
     */
    public String mGovernmentTestNumber;
    public String mGovernmentNotarizeNumber;
    public String mGovernmentNotarizeSampleOdd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mTestLayout = (LinearLayout) findViewById(R.id.test_layout);
        mTestTime = (TextView) findViewById(R.id.test_time);
        mTestWork = (TextView) findViewById(R.id.test_work);
        mTestLocation = (TextView) findViewById(R.id.test_location);
        mTestType = (TextView) findViewById(R.id.test_type);
        mTestNumber = (TextView) findViewById(R.id.test_number);
        mNotarizeLayout = (LinearLayout) findViewById(R.id.notarize_layout);
        mNotarizeTime = (TextView) findViewById(R.id.notarize_time);
        mNotarizeNumber = (TextView) findViewById(R.id.notarize_number);
        mNotarizeSampleNumber = (TextView) findViewById(R.id.notarize_sample_number);
        mNotarizeSampleOdd = (TextView) findViewById(R.id.notarize_sample_odd);
        mReportLayout = (LinearLayout) findViewById(R.id.report_layout);
        mReportTime = (TextView) findViewById(R.id.report_time);
        mReportNumber = (TextView) findViewById(R.id.report_number);
        mReportResult = (TextView) findViewById(R.id.report_result);

        // Read here rather than in `initData` so that `mId` and `mSoure` are set before
        // `requestData` uses them.
        Intent intent = getIntent();
        mId = intent.getIntExtra("driver_data_id",0);
        mSoure = intent.getStringExtra("test_result_soure");

    }

    @Override
    protected void initData() {
        // The request is queued asynchronously before the listeners are attached, so a tap that
        // lands before the response arrives sends a null number extra.
        requestData();
        mTestNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SampleOrderNumberActivity.class);
                // Chooses the driver or government number by the same flag test as `requestData`,
                // so it reads the fields that the chosen request fills.
                if (mSoure.equals("driver_fdl_soure")){
                    intent.putExtra("test_result_number",mDriverTestNumber);
                }else {
                    intent.putExtra("test_result_number",mGovernmentTestNumber);
                }
                startActivity(intent);
            }
        });
        mNotarizeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),ContractNumberActivity.class);
                if (mSoure.equals("driver_fdl_soure")){
                    intent.putExtra("test_result_notarize",mDriverNotarizeNumber);
                }else {
                    intent.putExtra("test_result_notarize",mGovernmentNotarizeNumber);
                }
                startActivity(intent);
            }
        });
        mNotarizeSampleOdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VehicleNumberActivity.class);
                if (mSoure.equals("driver_fdl_soure")){
                    intent.putExtra("test_result_sampleOdd",mDriverNotarizeSampleOdd);
                }else {
                    intent.putExtra("test_result_sampleOdd",mGovernmentNotarizeSampleOdd);
                }
                startActivity(intent);
            }
        });
        mReportNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the listing screen with the stored sample number (`ypbh`) under
                // `test_result_sampleOdd`, the same extra and value as the handler above; the
                // report number shown in `mReportNumber` is not kept in any field.
                Intent intent = new Intent(getActivity(), TestListingActivity.class);
                if (mSoure.equals("driver_fdl_soure")){
                    intent.putExtra("test_result_sampleOdd",mDriverNotarizeSampleOdd);
                }else {
                    intent.putExtra("test_result_sampleOdd",mGovernmentNotarizeSampleOdd);
                }
                startActivity(intent);
            }
        });
    }

    private void requestDriverData() {
        // Builds a JSON body holding only the id; for example, `mId` 42 is sent as `{"id":42}`.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("id",mId);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, data);
        // The call is queued, not run inline; its outcome comes back through `onApiSuccess` or
        // `onApiFailure` below.
        RetrofitGovernmentUtils.getInstance()
                .create(GovernmentApi.class)
                .getDriverTestData(requestBody)
                .enqueue(new BaseApiListener<GovermentTestDetailsBean>() {
                    @Override
                    protected void onApiSuccess(GovermentTestDetailsBean details) {
                        // A null result changes nothing, so every section keeps the visibility it
                        // has in the layout.
                        if (details == null){
                            return;
                        }
                        // The status reveals sections step by step: 0 shows detection only, 1 adds
                        // notarization, and 2 shows all three. Any other value leaves the
                        // visibility unchanged.
                        int jczt = details.getJczt();
                        if (jczt == 0){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.GONE);
                            mReportLayout.setVisibility(View.GONE);
                        }else if (1 ==jczt){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.VISIBLE);
                            mReportLayout.setVisibility(View.GONE);
                        }else if (2 ==jczt){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.VISIBLE);
                            mReportLayout.setVisibility(View.VISIBLE);
                        }
                        // Stored before the views are filled, so the click handlers forward these
                        // exact values. The sample number `ypbh` serves both the sample and the
                        // report handlers.
                        mDriverTestNumber = details.getClbh();
                        mDriverNotarizeNumber = details.getHtbh();
                        mDriverNotarizeSampleOdd = details.getYpbh();
                        mTestWork.setText(details.getSjjg());
                        mTestLocation.setText(details.getDz());
                        // Any value outside 1 to 5, including a default 0, shows the no-data
                        // placeholder text.
                        int jctype = details.getJctype();
                        if (1 == jctype ){ //三品一罐(1-汽油,2-柴油,3-车用尿素,4-添加剂,5-乙醇汽油)
                            mTestType.setText("汽油");
                        }else if (2 == jctype ){
                            mTestType.setText("柴油");
                        }else if (3 == jctype ){
                            mTestType.setText("车用尿素");
                        }else if (4 == jctype ){
                            mTestType.setText("添加剂");
                        }else if (5 == jctype ){
                            mTestType.setText("乙醇汽油");
                        }else {
                            mTestType.setText("暂无数据");
                        }
                        mTestNumber.setText(details.getClbh());
                        mNotarizeNumber.setText(details.getHtbh());
                        // The same `ypbh` value fills both the sample-number and sample-odd
                        // fields.
                        mNotarizeSampleNumber.setText(details.getYpbh());
                        mNotarizeSampleOdd.setText(details.getYpbh());
                        mReportNumber.setText(details.getJcbgbh());
                        mReportResult.setText(details.getJcjg());
                        mTestTime.setText(details.getYyjcsj());
                        mNotarizeTime.setText(details.getQrddsj());
                        mReportTime.setText(details.getJcbgsj());
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage http) {
                        // Only the error message is shown as a toast; views and stored numbers
                        // keep their earlier values.
                        ToastUtils.s(getActivity(),http.getMsg());
                    }
                });
    }

    /**
     * Same steps as `requestDriverData`, but it calls `getGovermentTestData` and stores into the
     * `mGovernment*` fields, which the click handlers read whenever the flag is not the driver
     * value.
     */
    private void requestGovernmentData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("id",mId);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(mediaType, data);
        RetrofitGovernmentUtils.getInstance()
                .create(GovernmentApi.class)
                .getGovermentTestData(requestBody)
                .enqueue(new BaseApiListener<GovermentTestDetailsBean>() {
                    @Override
                    protected void onApiSuccess(GovermentTestDetailsBean details) {
                        if (details == null){
                            return;
                        }
                        // Same status-to-visibility rule as on the driver path: 0, 1 or 2 reveal
                        // one, two or three sections, and other values change nothing.
                        int jczt = details.getJczt();
                        if (jczt == 0){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.GONE);
                            mReportLayout.setVisibility(View.GONE);
                        }else if (1 ==jczt){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.VISIBLE);
                            mReportLayout.setVisibility(View.GONE);
                        }else if (2 ==jczt){
                            mTestLayout.setVisibility(View.VISIBLE);
                            mNotarizeLayout.setVisibility(View.VISIBLE);
                            mReportLayout.setVisibility(View.VISIBLE);
                        }
                        // These fields feed the click handlers on the government path; they are
                        // set only here.
                        mGovernmentTestNumber = details.getClbh();
                        mGovernmentNotarizeNumber = details.getHtbh();
                        mGovernmentNotarizeSampleOdd = details.getYpbh();
                        mTestWork.setText(details.getSjjg());
                        mTestLocation.setText(details.getDz());
                        int jctype = details.getJctype();
                        if (1 == jctype ){ //三品一罐(1-汽油,2-柴油,3-车用尿素,4-添加剂,5-乙醇汽油)
                            mTestType.setText("汽油");
                        }else if (2 == jctype ){
                            mTestType.setText("柴油");
                        }else if (3 == jctype ){
                            mTestType.setText("车用尿素");
                        }else if (4 == jctype ){
                            mTestType.setText("添加剂");
                        }else if (5 == jctype ){
                            mTestType.setText("乙醇汽油");
                        }else {
                            mTestType.setText("暂无数据");
                        }
                        mTestNumber.setText(details.getClbh());
                        mNotarizeNumber.setText(details.getHtbh());
                        mNotarizeSampleNumber.setText(details.getYpbh());
                        mNotarizeSampleOdd.setText(details.getYpbh());
                        mReportNumber.setText(details.getJcbgbh());
                        mReportResult.setText(details.getJcjg());
                        mTestTime.setText(details.getYyjcsj());
                        mNotarizeTime.setText(details.getQrddsj());
                        mReportTime.setText(details.getJcbgsj());
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage http) {
                        // As on the driver path, a failure leaves the screen as it was and only
                        // shows the message.
                        ToastUtils.s(getActivity(),http.getMsg());
                    }
                });
    }

    /**
     * Dispatches on the source flag, so exactly one of the two requests runs each time `initData`
     * is called.
     */
    private void requestData(){
        if (mSoure.equals("driver_fdl_soure")){
            requestDriverData();
        }else{
            requestGovernmentData();
        }
    }
}
