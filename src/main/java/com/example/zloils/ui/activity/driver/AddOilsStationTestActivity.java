/*
 * Builds a form screen whose text fields, two date pickers and three radio groups are gathered
 * into one JSON body and posted through DriverApi.getOilsStationtest. initView binds every widget
 * from the layout, and initData then attaches listeners to those widgets, so it must run after
 * initView or the listeners would be set on null fields. The date and radio listeners write into
 * String fields as the user acts, while the text fields are read only at submit time in
 * requestData. On a successful response the screen shows a toast and finishes; on failure it shows
 * the server's message and stays open.
 */
package com.example.zloils.ui.activity.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.TimeSelectView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddOilsStationTestActivity extends MyActivity {

    private EditText mNumber;
    private TextView mDate;
    /**
     * Date chosen through the picker opened from mDate; stays null until the user picks one, and
     * is sent as-is under jcrq.
     */
    private String mDateTime;
    private EditText mName;
    private EditText mWorkName;
    private EditText mWorkLocation;
    private EditText mCallName;
    private EditText mPhone;
    private EditText mXh;
    private EditText mJYqpp;
    private EditText mJyjsl;
    private EditText mJyqsl;
    private EditText mJyjcj;
    private EditText mCygrl;
    private EditText mYqhsxs;
    private EditText mYqhsbgl;
    private EditText mZxjksfaz;
    private EditText mClzzsfaz;
    private EditText mJczsb;
    private TextView mXzyxq;
    private EditText mJcfsb;
    private EditText mHjwd;
    private EditText mHjmd;
    private EditText mJcxm;
    private EditText mYjbz;
    private EditText mJcjl;
    private EditText mBz;
    private TextView mButton;
    private RadioGroup mAirtightSelect;
    private RadioGroup mGlrtSelect;
    private RadioGroup mFluidSelect;
    /**
     * Results of the three radio groups, each either "1" or "0"; a group that never receives a
     * check leaves its field null, and null is what goes into the request.
     */
    private String mAirtighResult;
    private String mGlrResult;
    private String mFluiResult;
    /**
     * Date from the picker opened from mXzyxq, sent under xzyxrq; null until picked.
     */
    private String mXzyTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_oils_station_test2;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The two name fields cross over: mName reads the work_name view and mWorkName reads the
        // name view, and requestData sends them as jcr and sjdwmc respectively.
        mNumber = (EditText) findViewById(R.id.add_oils_station_number);
        mDate = findViewById(R.id.add_oils_station_date);
        mName = findViewById(R.id.add_oils_station_work_name);
        mWorkName = findViewById(R.id.add_oils_station_name);
        mWorkLocation = findViewById(R.id.add_oils_station_work_location);
        mCallName = findViewById(R.id.add_oils_station_call_name);
        mPhone = findViewById(R.id.add_oils_station_phone);
        mXh = findViewById(R.id.add_oils_station_xh);
        mJYqpp = findViewById(R.id.add_oils_station_jyqpp);
        mJyjsl = findViewById(R.id.add_oils_station_jyjsl);
        mJyqsl = findViewById(R.id.add_oils_station_jyqsl);
        mJyjcj = findViewById(R.id.add_oils_station_jyjcj);
        mCygrl = findViewById(R.id.add_oils_station_cygrl);
        mYqhsxs = findViewById(R.id.add_oils_station_yqhsxs);
        mYqhsbgl = findViewById(R.id.add_oils_station_yqhsbgl);
        mZxjksfaz = findViewById(R.id.add_oils_station_zxjksfaz);
        mClzzsfaz = findViewById(R.id.add_oils_station_clzzsfaz);

        mJczsb = findViewById(R.id.add_oils_station_jczsb);
        mXzyxq = findViewById(R.id.add_oils_station_xzyxq);
        mJcfsb = findViewById(R.id.add_oils_station_jcfsb);
        mHjwd = findViewById(R.id.add_oils_station_hjwd);
        mHjmd = findViewById(R.id.add_oils_station_hjmd);
        mJcxm = findViewById(R.id.add_oils_station_jcxm);
        mYjbz = findViewById(R.id.add_oils_station_yjbz);
        mJcjl = findViewById(R.id.add_oils_station_jcjl);
        mBz = findViewById(R.id.add_oils_station_bz);
        mButton = findViewById(R.id.add_oils_station_conserve);
        mAirtightSelect = findViewById(R.id.airtight_detection_result);
        mGlrtSelect = findViewById(R.id.glr_detection_result);
        mFluidSelect = findViewById(R.id.fluid_detection_result);
    }

    @Override
    protected void initData() {
        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets both the target TextView and a callback; the callback stores the
                // value separately because requestData reads the stored string, not the text shown
                // in the view.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mDate, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        mDateTime = time;
                        mDate.setText(time);
                    }
                });
            }
        });
        mXzyxq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mXzyxq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        mXzyTime = time;
                        mXzyxq.setText(time);
                    }
                });
            }
        });
        // No input is checked before sending; each tap calls requestData, which builds and sends a
        // new request.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        mAirtightSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the button just checked in this group, so looking it up
                // in the activity returns that button, and its label decides the flag.
                RadioButton button = findViewById(checkedId);
                String res = button.getText().toString();
                // Only an exact match with the label 合格 yields "1"; any other label, such as a
                // second button in the same group, yields "0".
                if ("合格".equals(res)) {
                    mAirtighResult = "1";
                } else {
                    mAirtighResult = "0";
                }
            }
        });
        mGlrtSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = findViewById(checkedId);
                String res = button.getText().toString();
                if ("合格".equals(res)) {
                    mGlrResult = "1";
                } else {
                    mGlrResult = "0";
                }
            }
        });
        mFluidSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton button = findViewById(checkedId);
                String res = button.getText().toString();
                if ("合格".equals(res)) {
                    mFluiResult = "1";
                } else {
                    mFluiResult = "0";
                }
            }
        });
    }

    /**
     * Reads every text field at call time, merges the values with the stored dates and radio flags
     * into one String map, and posts it as a JSON body. Empty text fields are sent as empty
     * strings, while unpicked dates and unchecked radio groups stay null.
     */
    private void requestData() {
        String bh = mNumber.getText().toString();
        String name = mName.getText().toString();
        String sjdwmc = mWorkName.getText().toString();
        String sjdwdz = mWorkLocation.getText().toString();
        String xm = mCallName.getText().toString();
        String phone = mPhone.getText().toString();
        //油气回收
        String xh = mXh.getText().toString();
        String jyqpp = mJYqpp.getText().toString();
        String jyjsl = mJyjsl.getText().toString();
        String jyqsl = mJyqsl.getText().toString();
        String jyjcj = mJyjcj.getText().toString();
        String cygrl = mCygrl.getText().toString();
        String yqhsxs = mYqhsxs.getText().toString();
        String yqhsbgl = mYqhsbgl.getText().toString();
        String zxjksfaz = mZxjksfaz.getText().toString();
        String clzzsfaz = mClzzsfaz.getText().toString();

        String jczsb = mJczsb.getText().toString();
        String jcfsb = mJcfsb.getText().toString();
        String hjwd = mHjwd.getText().toString();
        String hjmd = mHjmd.getText().toString();
        String jcxm = mJcxm.getText().toString();
        String yjbz = mYjbz.getText().toString();
        String jcjl = mJcjl.getText().toString();
        String bz = mBz.getText().toString();
        // The body is declared as UTF-8 JSON so the server parses the string built below as a JSON
        // object.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // Keys are the request's field names and do not always match the widget names, for example
        // mHjmd is sent as jcmd and mZxjksfaz as zxjcsfaz, so a change to one side needs the
        // mapping checked here.
        Map<String, String> map = new HashMap<>();
        map.put("jcbh", bh);
        map.put("jcrq", mDateTime);
        map.put("jcr", name);
        map.put("sjdwmc", sjdwmc);
        map.put("sjdwdz", sjdwdz);
        map.put("jyzlxr", xm);
        map.put("lxrdh", phone);
        map.put("yqhsbxh", xh);
        map.put("jyqpp", jyqpp);
        map.put("jyjsl", jyjsl);
        map.put("jyqsl", jyqsl);
        map.put("jyjcj", jyjcj);
        map.put("cygrl", cygrl);
        map.put("yqhsxs", yqhsxs);
        map.put("yqhsbgl", yqhsbgl);
        map.put("zxjcsfaz", zxjksfaz);
        map.put("clzzsfaz", clzzsfaz);
        map.put("jczsb", jczsb);
        map.put("xzyxrq", mXzyTime);
        map.put("jcfsb", jcfsb);
        map.put("hjwd", hjwd);
        map.put("jcmd", hjmd);
        map.put("jcxm", jcxm);
        map.put("yjbz", yjbz);
        map.put("jcjl", jcjl);
        map.put("bz", bz);
        // The three radio flags go out under mbxjc, qybjc and yzjc, in the order airtight, glr and
        // fluid groups.
        map.put("mbxjc", mAirtighResult);
        map.put("qybjc", mGlrResult);
        map.put("yzjc", mFluiResult);
        // Gson turns the flat map into one JSON object of string values, for example a number
        // field holding A1 becomes "jcbh":"A1".
        Gson gson = new Gson();
        String s = gson.toJson(map);
        RequestBody body = RequestBody.create(mediaType, s);

        // The call is enqueued rather than executed, so the result arrives later through the
        // BaseApiListener callbacks instead of being returned here.
        RetrofitUtils.getInstance().create(DriverApi.class).getOilsStationtest(body).enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String t) {
                ToastUtils.s(getActivity(), "请求成功");
                // finish closes the form only after success, so a failed submission leaves all
                // entered values on screen for another attempt.
                finish();
            }

            @Override
            protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                // The toast shows the message carried by ApiErrorMessage, so the user sees
                // whatever text the failure supplies.
                ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
            }
        });
    }
}
