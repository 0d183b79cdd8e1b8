/*
 * Shows the detection orders of one vehicle for a time range. The header card and the list adapter
 * depend on the login user type stored in Preferences. initView reads the intent extras, sets up
 * the matching card and adapter, then asks for camera and storage permissions. Every onResume
 * fetches the list again for the same user type and passes the result to the adapter built in
 * initView. The title's right button opens a DetectionTypeDialog for this vehicle.
 */
package com.example.zloils.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.DriverDetectionOrderBean;
import com.example.zloils.bean.VehicleDetailsBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.adapter.DriverVehicleDetailsAdapter;
import com.example.zloils.ui.adapter.VehicleDetailsAdapter;
import com.example.zloils.ui.view.DetectionTypeDialog;
import com.example.zloils.utils.Preferences;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 检测车辆详情界面
 * */
public class DetectionVehicleDetailsActivity extends MyActivity {

    @BindView(R.id.vehicle_details_list)
    RecyclerView vehicleDetailsList;
    @BindView(R.id.vehicle_details_time)
    TextView mTime;
    @BindView(R.id.vehicle_details_car_number)
    TextView mCarNumber;
    @BindView(R.id.vehicle_details_name)
    TextView mName;
    @BindView(R.id.driver_vehicle_details_time)
    TextView mDriverTime;
    @BindView(R.id.driver_vehicle_details_car_work)
    TextView mDriverWork;
    @BindView(R.id.driver_vehicle_details_name)
    TextView mDriverName;
    @BindView(R.id.driver_vehicle_details_phone)
    TextView mDriverPhone;
    @BindView(R.id.government_layout)
    CardView mGovernment;
    @BindView(R.id.driver_layout)
    CardView mDriver;
    private TitleBar mtitle;
    /**
     * Comes from the "vehicle_details_whether" extra. When it is null or empty the title shows the
     * add icon. It is passed to whichever adapter is built.
     */
    private String mState;

    /**
     * Replaced, not merged, with each government-type response.
     */
    private List<VehicleDetailsBean> mDataList = new ArrayList<>();
    /**
     * Only one of the two adapters is created, chosen by user type in initView; the other stays
     * null.
     */
    VehicleDetailsAdapter listAdaper;
    DriverVehicleDetailsAdapter driverAdaper;
    /**
     * The vehicle number, the time range and the id all come from intent extras. They feed both
     * the requests and the dialog.
     */
    private String number;
    private String startTime;
    private String endTime;
    private String mId;
    private String name;

    private String work;
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_vehicle_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    //申请尚未获得的相机和存储权限
    private void applyForPermissionList(){
        // Collects only permissions not yet granted, so the system prompt lists just the missing
        // ones. Request code 1 marks the result.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            Log.i("---","已获取权限等信息");
        }
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        startTime = intent.getStringExtra("vehicle_details_start_time");
        endTime = intent.getStringExtra("vehicle_details_end_time");
        mId = intent.getStringExtra("vehicle_details_id");
        number = intent.getStringExtra("vehicle_details_number");
        mState = intent.getStringExtra("vehicle_details_whether");
        name = intent.getStringExtra("vehicle_details_name");
        //初始化标题
        mtitle = findViewById(R.id.title);
        // TextUtils.isEmpty treats null and "" the same.
        if (TextUtils.isEmpty(mState)){
            mtitle.setRightIcon(R.mipmap.add_icon);
        }
        // Type "13" shows the mDriver card with DriverVehicleDetailsAdapter, and "16" the
        // mGovernment card with VehicleDetailsAdapter. Any other type touches neither card and
        // sets no adapter.
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        if ("13".equals(loginUserType)){
            mDriver.setVisibility(View.VISIBLE);
            mGovernment.setVisibility(View.GONE);
            work = intent.getStringExtra("vehicle_details_work");
            phone = intent.getStringExtra("vehicle_details_phone");
            // Renders as "start至end". A missing extra appears as the text "null" through string
            // concatenation.
            mDriverTime.setText(startTime+"至"+endTime);
            mDriverWork.setText(work);
            mDriverName.setText(name);
            mDriverPhone.setText(phone);
            //再显示界面
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            vehicleDetailsList.setLayoutManager(linearLayoutManager);
            driverAdaper = new DriverVehicleDetailsAdapter(this,mState);
            vehicleDetailsList.setAdapter(driverAdaper);
        }else if ("16".equals(loginUserType)){
            mDriver.setVisibility(View.GONE);
            mGovernment.setVisibility(View.VISIBLE);
            mTime.setText(startTime+"至"+endTime);
            mCarNumber.setText(number);
            mName.setText(name);
            //再显示界面
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            vehicleDetailsList.setLayoutManager(linearLayoutManager);
            listAdaper = new VehicleDetailsAdapter(this,mState);
            vehicleDetailsList.setAdapter(listAdaper);
        }
         // Runs for every user type, after the layout branch.
         applyForPermissionList();

    }

    /**
     * Left empty because loading happens in onResume, which re-requests the list each time the
     * screen returns to the foreground.
     */
    @Override
    protected void initData() {
    }

    /**
     * Requests orders by mId alone. A null result is ignored; any other list goes to driverAdaper.
     */
    private void requestDriverData() {
        RetrofitUtils.getInstance().create(DriverApi.class).getDriverDetecOrderList(mId)
                .enqueue(new BaseApiListener<List<DriverDetectionOrderBean>>() {
                    @Override
                    protected void onApiSuccess(List<DriverDetectionOrderBean> result) {
                        if (result == null){
                            return;
                        }
                      driverAdaper.addData(result);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage error) {
                        ToastUtils.s(getActivity(),error.getMsg());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The type is read again at each resume, so the request always matches the adapter chosen
        // in initView.
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        if ("13".equals(loginUserType)) {
            requestDriverData();
        }else if ("16".equals(loginUserType)){
            requestData();
        }
    }

    /**
     * Sends the end time as "yyjssj" and the vehicle number as "clbh". The start time is not part
     * of the request.
     */
    private void requestData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("yyjssj",endTime);
        map.put("clbh", number);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getVehicleDetailsList(body)
                .enqueue(new BaseApiListener<List<VehicleDetailsBean>>() {
                    @Override
                    protected void onApiSuccess(List<VehicleDetailsBean> result) {
                        // A null body leaves both mDataList and the adapter unchanged.
                        if (result == null) {
                            return;
                        }
                        mDataList = result;
                        listAdaper.addData(result);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage error) {
                        ToastUtils.s(getActivity(),error.getMsg());
                    }
                });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // The dialog gets the same id, both times and the vehicle number that the requests use.
        new DetectionTypeDialog(this,mId,startTime,endTime,number).show();
    }
}
