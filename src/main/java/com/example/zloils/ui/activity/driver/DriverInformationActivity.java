/*
 * Lets a driver view and submit their vehicle's information. After binding the views, it asks the
 * server through getDataType whether data already exists. On "1" it loads the record with
 * getDriverCarData, fills the text fields and ticks the item boxes named in the kjcxm string.
 * Listeners on the five item boxes keep mTestItem as the joined labels of the checked boxes, and
 * the date field is set from a time picker. Confirming runs commitData, which checks the required
 * fields and the phone, posts the form as JSON through commitInformation and closes the screen on
 * success.
 */
package com.example.zloils.ui.activity.driver;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.DriverCarDataBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DriverInformationActivity extends MyActivity {

    private EditText mVehicleNumber;
    private EditText mAreaName;
    private EditText mAscribedExperimenter;
    /**
     * A TextView rather than an input, so its text comes only from the time picker or from loaded
     * data; commitData reads this text, not startTime.
     */
    private TextView mStartDate;
    private EditText mCallPhone;
    private EditText mDetectingInstrument;
    private CheckBox mDetectableItemQy;
    private CheckBox mDetectableItemCy;
    private CheckBox mDetectableItemCyns;
    private CheckBox mDetectableItemTjj;
    private CheckBox mDetectableItemYcqy;
    private TextView mSure;
    private TextView mClose;
    private EditText mDetectableItem;

    /**
     * 选中的开始时间
     */
    private String startTime = "";
    /**
     * Labels of the checked item boxes joined with no separator, such as "柴油添加剂"; the empty string
     * means no box is checked, which commitData rejects.
     */
    private String mTestItem = "";
    TimePickerView pvTime;
    /**
     * Set to true when getDataType answers "1" and the stored data is loaded, and to false on "0".
     */
    private boolean isShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_information;
    }

    @Override
    protected void initView() {
        mVehicleNumber = (EditText) findViewById(R.id.vehicle_number);
        mAreaName = (EditText) findViewById(R.id.area_name);
        mAscribedExperimenter = (EditText) findViewById(R.id.ascribed_experimenter);
        mStartDate = (TextView) findViewById(R.id.start_date);
        mCallPhone = (EditText) findViewById(R.id.call_phone);
        mDetectingInstrument = (EditText) findViewById(R.id.detecting_instrument);
        mDetectableItemQy = (CheckBox) findViewById(R.id.detectable_item_qy);
        mDetectableItemCy = (CheckBox) findViewById(R.id.detectable_item_cy);
        mDetectableItemCyns = (CheckBox) findViewById(R.id.detectable_item_cyns);
        mDetectableItemTjj = (CheckBox) findViewById(R.id.detectable_item_tjj);
        mDetectableItemYcqy = (CheckBox) findViewById(R.id.detectable_item_ycqy);
        mSure = (TextView) findViewById(R.id.detecting_sure);
        mClose = (TextView) findViewById(R.id.detecting_close);
        // The request is asynchronous, so the fields are filled later from its callback, not
        // before this method returns.
        requestData();
    }

    @Override
    protected void initData() {
        // Each listener appends its label when its box is checked and removes it when unchecked. For
        // example, checking 汽油 and then 柴油 gives "汽油柴油".
        mDetectableItemQy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTestItem = mTestItem + "汽油";
                } else {
                    // The lookbehind skips a 汽油 that is part of 乙醇汽油, so unchecking plain gasoline
                    // leaves the ethanol label whole: "乙醇汽油柴油汽油" becomes "乙醇汽油柴油", where a plain
                    // replaceFirst would give "乙醇柴油汽油".
                    mTestItem = mTestItem.replaceFirst("(?<!乙醇)汽油", "");
                }
            }
        });
        mDetectableItemCy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTestItem = mTestItem + "柴油";
                } else {
                    // Removing only the first occurrence is enough because each check appends the
                    // label once.
                    mTestItem = mTestItem.replaceFirst("柴油", "");
                }
            }
        });
        mDetectableItemCyns.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTestItem = mTestItem + "车用尿素";
                } else {
                    mTestItem = mTestItem.replaceFirst("车用尿素", "");
                }
            }
        });
        mDetectableItemTjj.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTestItem = mTestItem + "添加剂";
                } else {
                    mTestItem = mTestItem.replaceFirst("添加剂", "");
                }
            }
        });
        mDetectableItemYcqy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mTestItem = mTestItem + "乙醇汽油";
                } else {
                    // Removes the whole ethanol label, so a separate plain 汽油 elsewhere in the
                    // string stays.
                    mTestItem = mTestItem.replaceFirst("乙醇汽油", "");
                }
            }
        });
        mStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the shared picker anchored to the clicked view; the picked time is kept in
                // startTime and shown in the field, and the shown text is what gets submitted.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), view, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        startTime = time;
                        mStartDate.setText(time);
                    }
                });
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitData();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //展示数据
    private void showData() {
        // Fetches the saved vehicle record and copies each bean field into its view; the getters
        // match the keys commitData sends, e.g. getClbh fills the vehicle number that is later
        // sent as clbh.
        RetrofitUtils.getInstance().create(DriverApi.class).
                getDriverCarData().enqueue(new BaseApiListener<DriverCarDataBean>() {
            @Override
            protected void onApiSuccess(DriverCarDataBean bean) {
                // A null body leaves the form as it is.
                if (bean == null) return;
                mVehicleNumber.setText(bean.getClbh());
                mAreaName.setText(bean.getSssgs());
                mAscribedExperimenter.setText(bean.getGssyy());
                mStartDate.setText(bean.getKssysj());
                mCallPhone.setText(bean.getLxrdh());
                mDetectingInstrument.setText(bean.getJcyq());
                String strName = bean.getKjcxm();
                // Ethanol gasoline is stripped first so that its inner 汽油 does not tick plain
                // gasoline: "乙醇汽油柴油" becomes "柴油", which ticks only diesel here and ethanol
                // gasoline further down.
                if (strName.replace("乙醇汽油", "").contains("汽油")) {
                    // setChecked runs the box's change listener when the state changes, so once
                    // the listeners from initData are set, the labels are appended to mTestItem in
                    // the order of these checks.
                    mDetectableItemQy.setChecked(true);
                }
                if (strName.contains("柴油")) {
                    mDetectableItemCy.setChecked(true);
                }
                if (strName.contains("车用尿素")) {
                    mDetectableItemCyns.setChecked(true);
                }
                if (strName.contains("添加剂")) {
                    mDetectableItemTjj.setChecked(true);
                }
                if (strName.contains("乙醇汽油")) {
                    mDetectableItemYcqy.setChecked(true);
                }
            }

            @Override
            protected void onApiFailure(ApiErrorMessage message) {
                ToastUtils.s(getActivity(), message.getMsg());
            }
        });
    }

    /**
     * Asks the server whether this driver already has stored data; only "0" and "1" are acted on,
     * and any other answer changes nothing.
     */
    private void requestData() {
        RetrofitUtils.getInstance().create(DriverApi.class).getDataType()
                .enqueue(new BaseApiListener<String>() {
                    @Override
                    protected void onApiSuccess(String s) {
                        if ("0".equals(s)) {
                            isShow = false;
                        } else if ("1".equals(s)) {
                            isShow = true;
                            showData();
                        }
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage message) {
                        ToastUtils.s(getActivity(), message.getMsg());
                    }
                });
    }
    private void commitData() {
        String vehicleNumber = mVehicleNumber.getText().toString();
        String areaName = mAreaName.getText().toString();
        String ascribedExperimenter = mAscribedExperimenter.getText().toString();
        String startDate = mStartDate.getText().toString();
        String callPhone = mCallPhone.getText().toString();
        String detectingInstrument = mDetectingInstrument.getText().toString();
        // The detecting instrument is the one text field that is not required; it is sent even
        // when empty.
        if ("".equals(vehicleNumber) || "".equals(areaName)
                || "".equals(ascribedExperimenter) || "".equals(mTestItem) || "".equals(startDate) || "".equals(callPhone)) {
            ToastUtils.s(getActivity(), "请完善车辆信息");
            return;
        }
        // This check runs only after the blank check, so an empty phone gets the incomplete-info
        // message rather than this one.
        if (!StringUtils.isPhone(callPhone)) {
            ToastUtils.s(getActivity(), "请输入正确手机号");
            return;
        }
        // The map is serialized by Gson and sent as a JSON body; its keys are the server's field
        // names, the same ones the bean getters read in showData.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("clbh", vehicleNumber);
        map.put("sssgs", areaName);
        map.put("gssyy", ascribedExperimenter);
        map.put("kjcxm", mTestItem);
        map.put("kssysj", startDate);
        map.put("lxrdh", callPhone);
        map.put("jcyq", detectingInstrument);
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, gsonString);
        RetrofitUtils.getInstance().create(DriverApi.class).
                commitInformation(body).enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String s) {
                // The server's reply string is shown as-is before the screen closes; on failure
                // the screen stays open with the entered data.
                ToastUtils.s(getActivity(), s);
                finish();
            }

            @Override
            protected void onApiFailure(ApiErrorMessage message) {
                ToastUtils.s(getActivity(), message.getMsg());
            }
        });
    }

    @Override
    protected int getTitleId() {
        // Gives the base class the id of this layout's title view.
        return R.id.title;
    }
}
