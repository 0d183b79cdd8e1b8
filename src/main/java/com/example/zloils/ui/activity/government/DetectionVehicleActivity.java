/*
 * Collects a request for a detection vehicle (unit, contact name, phone, a start and end time and
 * an optional location) and posts it as JSON through GovernmentApi. initView prefills the text
 * fields from saved user details, and initData attaches the click handlers. The location button
 * either opens GetAddressActivity directly or first asks for both location permissions, using
 * LOCATION_CODE in each case. The chosen address and coordinates come back through
 * onActivityResult into fields that requestData later sends. The time fields are chained, so an
 * end time can be chosen only once a start time exists.
 */
package com.example.zloils.ui.activity.government;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.view.GetAddressActivity;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.Preferences;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DetectionVehicleActivity extends MyActivity {

    private EditText mWork;
    private EditText mName;
    private EditText mPhone;
    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mButton;
    private String startTime = "";
    private String endTime = "";
    /**
     * The same request code serves the permission request and the address activity result, and
     * both callbacks test for it.
     */
    private static final int LOCATION_CODE = 4;
    /**
     * Set only from the result of GetAddressActivity; these stay null until a location is picked.
     */
    private String longitude;
    private String latitude;
    private String address;
    private EditText mArea;
    private TextView mAreaButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_vehicle;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mWork = findViewById(R.id.detection_work);
        mName = findViewById(R.id.detection_name);
        mPhone = findViewById(R.id.detection_phone);
        mStartTime = findViewById(R.id.detection_starttime);
        mEndTime = findViewById(R.id.detection_endtime);
        mButton = findViewById(R.id.detection_commit_button);
        mArea = findViewById(R.id.detection_area);
        mAreaButton=findViewById(R.id.detection_area_button);
        // An empty saved value leaves the field as laid out instead of overwriting it.
        String userMessageName = Preferences.getPreferences(getActivity()).getUserMessageName();
        String userMessageWork = Preferences.getPreferences(getActivity()).getUserMessageWork();
        String userMessagePhone = Preferences.getPreferences(getActivity()).getUserMessagePhone();
        if (!"".equals(userMessageName)){
            mName.setText(userMessageName);
        }
        if (!"".equals(userMessageWork)){
            mWork.setText(userMessageWork);
        }
        if (!"".equals(userMessagePhone)){
            mPhone.setText(userMessagePhone);
        }
    }

    @Override
    protected void initData() {
        // Both fine and coarse location must already be granted to skip the prompt; otherwise the
        // picker opens from onRequestPermissionsResult once the user grants them.
        mAreaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 用户已经同意该权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(getActivity(), GetAddressActivity.class);
                    startActivityForResult(intent,LOCATION_CODE);
                } else {
                    ActivityCompat.requestPermissions(getActivity(),new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION},
                            LOCATION_CODE);
                }
            }
        });
        mStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), "", "",
                        mStartTime, new TimeSelectView.OnSelectClickListener() {
                            @Override
                            public void onSelect(String time) {
                                startTime = time;
                                mStartTime.setText(time);
                                // A new start time clears the end time, which is picked against it.
                                endTime = "";
                                mEndTime.setText(endTime);
                            }
                        });
            }
        });
        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a start time the end picker is not shown and a toast asks for the start
                // time first; when it does open, the chosen startTime is passed to the picker.
                if (!"".equals(startTime)) {
                    TimeSelectView.getInstance().showTimeSelect(getActivity(), startTime, "",
                            mEndTime, new TimeSelectView.OnSelectClickListener() {
                                @Override
                                public void onSelect(String time) {
                                    endTime = time;
                                    mEndTime.setText(time);
                                }
                            });
                } else {
                    ToastUtils.s(getActivity(), "请先选择开始时间~");
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
    }

    private void requestData() {
        String work = mWork.getText().toString();
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        // Unit, name, phone, start and end must all be non-empty; the location values are not
        // checked and may still be null when sent.
        if (!TextUtils.isEmpty(work) &&!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // The keys are the field names the request body uses; Gson serialises the map into
            // JSON, which is sent with the utf-8 JSON media type above.
            Map<String, String> params = new HashMap<>();
            params.put("yydw", work);
            params.put("yyr", name);
            params.put("lxfs", phone);
            params.put("yykssj", startTime);
            params.put("yyjssj", endTime);
            params.put("address", address);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(params));
            RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getDetectionVehicle(requestBody).enqueue(new BaseApiListener<String>() {
                @Override
                protected void onApiSuccess(String response) {
                    // On success the response text is shown and the screen closes; on failure the
                    // screen stays open so the user can submit again.
                    ToastUtils.s(getActivity(), response);
                    finish();
                }

                @Override
                protected void onApiFailure(ApiErrorMessage errorMessage) {
                    ToastUtils.s(getActivity(), errorMessage.getMsg());

                }
            });
        }else {
            ToastUtils.s(getActivity(), "请补充提交信息");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a picker that returns without RESULT_OK, leaves the previous
        // location unchanged.
        if (requestCode==LOCATION_CODE&&resultCode== Activity.RESULT_OK) {
            address = data.getStringExtra("address");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            // Because of the empty-string prefix, a missing address extra shows as the text null
            // instead of throwing.
            mArea.setText(""+address);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults follows the order of the requested array: index 0 is fine location and
        // index 1 is coarse location.
        if (requestCode == LOCATION_CODE) {
            //如果请求被取消，则结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                Intent intent = new Intent(getActivity(), GetAddressActivity.class);
                startActivityForResult(intent,LOCATION_CODE);
            } else {
                //已经禁止提示了
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ToastUtils.s(getActivity(), "请前往设置界面打开权限~");
                }
            }
            return;
        }
    }

}
