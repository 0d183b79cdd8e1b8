/*
 * Collects a driver's report on one of three site types (gas station, self-built enterprise depot
 * or tank truck) chosen in the spinner, and posts it as JSON. The spinner position sets flag to
 * "0", "1" or "2". The flag then picks the visible form section, the request code for the address
 * picker, the source tag passed to FileUploadingUtil, and which fields requestData checks and
 * sends. Picked addresses come back through onActivityResult into per-type address and coordinate
 * fields. Uploaded image URLs arrive as FileEvent posts on EventBus and land in mImgUrl_0 to
 * mImgUrl_2. The shared source, end time and count fields go into every type's payload.
 */
package com.example.zloils.ui.activity.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.GetAddressActivity;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.FileUploadingUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述:司机新增数据问题
 */
public class AddStationInformationActivity extends MyActivity {
    private TextView mSure;
    private TextView mLocationButton;
    private EditText mLocation;
    private EditText mSource;
    private TextView mEndTime;
    private TextView mClose;
    private EditText mCount;
    private ImageView mImg;
    /**
     * Spinner labels. Their order matters because onItemSelected maps position 0 to flag "0",
     * position 1 to "1", and any other position to "2".
     */
    String[] mItems = {"加油站", "企业自建库", "油罐车"};
    /**
     * Current site type as a string from "0" to "2". It starts at "0" to match the spinner's first
     * item, and every listener branch and requestData switch on it.
     */
    private String flag = "0";
    private Spinner mType;

    /**
     * Address and coordinates for the gas station type, written only by onActivityResult under
     * LOCATION_CODE_OILS. They stay null until a location is picked, so requestData's empty check
     * fails.
     */
    private String address_oils;
    private String longitude_oils;
    private String latitude_oils;

    /**
     * Depot address and coordinates, written only under LOCATION_CODE_OILSDEPOT.
     */
    private String address_oilsdepot;
    private String longitude_oilsdepot;
    private String latitude_oilsdepot;

    /**
     * Tank truck address and coordinates, written only under LOCATION_CODE_TANKTRUCK.
     */
    private String address_tanktruck;
    private String longitude_tanktruck;
    private String latitude_tanktruck;


    /**
     * These serve both as startActivityForResult codes and as permission request codes.
     * onActivityResult compares against them too.
     */
    private static final   int LOCATION_CODE_OILS = 4;
    /**
     * Each code pairs with one flag value: 4 with "0", 5 with "1" and 6 with "2".
     */
    private static final   int LOCATION_CODE_OILSDEPOT = 5;
    private static final   int LOCATION_CODE_TANKTRUCK = 6;



    /**
     * Time string from TimeSelectView. It stays null until the user picks a time, which blocks
     * submit.
     */
    private String endtime;

     private EditText mOilsName; //加油站名称
     private EditText mOilsPrincipalName; //加油站负责人
     private EditText mOilsPhone; //加油站联系电话
     private LinearLayout mOilsLayout; //加油站layout

     private EditText mOilsDepotName; //企业名称
     private EditText mOilsDepotCapacity; //容积
     private EditText mOilsDepotWork; //所属区域
     private EditText mOilsDepotType; //货源类型
     private EditText mOilSDepotPrincipalName; //负责人
     private EditText mOilsDepotPhone;  //联系方式
     private LinearLayout mOilsDepotLayout; //企业自建库

     private EditText mTankTruckNumber; //车牌号码
     private EditText mTankTruckCapacity; //容积
     private EditText mTankTruckPossessor; //所有人
     private EditText mTankTruckPhone; //联系电话
     private EditText mTankTruckWork; //所属区域
     private LinearLayout mTankTruckLayout; //油罐车


    /**
     * Uploaded image URL per type, set by onEvent from the FileEvent whose source matches
     * WARNING_DETAILS_SOURCE_0, _1 or _2. Three slots let each type keep its own picture when the
     * spinner changes.
     */
    private String mImgUrl_0;
    private String mImgUrl_1;
    private String mImgUrl_2;

    /**
     * Unlike the other views, these two are filled by ButterKnife in onCreate rather than by
     * findViewById in initView.
     */
    @BindView(R.id.commit_data_img)
    TextView mCommitDataImg; //上传图片
    @BindView(R.id.show_data_img)
    TextView mShowDataImg; //预览图片

    @Override
    protected void initView() {
        // Looks up every form view. The three LinearLayouts are the per-type sections that
        // onItemSelected shows and hides.
        mType = findViewById(R.id.add_oils_data_type);

        mOilsLayout  = findViewById(R.id.add_oils_data);
        mOilsName = findViewById(R.id.add_oils_data_oilsname);
        mOilsPrincipalName = findViewById(R.id.add_oils_data_name);
        mOilsPhone = findViewById(R.id.add_oils_data_phone);


        mOilsDepotLayout = findViewById(R.id.add_oils_depot_data);
        mOilsDepotName = findViewById(R.id.add_oils_depot_data_oilsname);
        mOilsDepotCapacity = findViewById(R.id.add_depot_oils_data_capacity);
        mOilsDepotWork = findViewById(R.id.add_depot_oils_data_work);
        mOilsDepotType = findViewById(R.id.add_depot_oils_data_type);
        mOilSDepotPrincipalName = findViewById(R.id.add_depot_oils_data_principal_name);
        mOilsDepotPhone = findViewById(R.id.add_depot_oils_data_phone);

        mTankTruckLayout = findViewById(R.id.add_tank_truck_data);
        mTankTruckNumber = findViewById(R.id.add_tank_truck_data_number);
        mTankTruckCapacity = findViewById(R.id.add_tank_truck_data_capacity);
        mTankTruckPossessor = findViewById(R.id.add_tank_truck_data_possessor);
        mTankTruckPhone = findViewById(R.id.add_tank_truck_data_phone);
        mTankTruckWork = findViewById(R.id.add_tank_truck_data_work);

        mLocation = findViewById(R.id.add_data_location);
        mLocationButton = findViewById(R.id.add_data_location_button);

        mSource = findViewById(R.id.add_data_source);
        mEndTime = findViewById(R.id.add_data_time);
        mCount = findViewById(R.id.add_data_count);
        mSure = findViewById(R.id.add_station_sure);
        mClose = findViewById(R.id.add_station_close);
        // Spinner positions follow the order of mItems.
        ArrayAdapter adapter = new ArrayAdapter(
                this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mType.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the address picker only when both fine and coarse location are already
                // granted. Otherwise it requests both under the flag's request code, and
                // onRequestPermissionsResult launches the picker on grant.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    // The request code tags which type's fields onActivityResult fills. For
                    // example, flag "1" launches with 5, and the result lands in
                    // address_oilsdepot.
                    switch (flag) {
                        case "0":
                            Intent intent = new Intent(getActivity(),
                                    GetAddressActivity.class);
                            startActivityForResult(intent, LOCATION_CODE_OILS);
                            break;
                        case "1":
                            Intent intent_oilsdepot = new Intent(getActivity(),
                                    GetAddressActivity.class);
                            startActivityForResult(intent_oilsdepot, LOCATION_CODE_OILSDEPOT);
                            break;
                        case "2":
                            Intent intent_oilstanktruck = new Intent(getActivity(),
                                    GetAddressActivity.class);
                            startActivityForResult(intent_oilstanktruck, LOCATION_CODE_TANKTRUCK);
                            break;
                    }
                }else{
                    // the request code tells which address field the picked location belongs to
                    int locationCode = LOCATION_CODE_OILS;
                    if ("1".equals(flag)) {
                        locationCode = LOCATION_CODE_OILSDEPOT;
                    } else if ("2".equals(flag)) {
                        locationCode = LOCATION_CODE_TANKTRUCK;
                    }

                    ActivityCompat.requestPermissions(getActivity(), new String[]{
                             Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, locationCode);
                }
            }
        });
        mCommitDataImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts FileUploadingUtil as an activity, passing the type's source tag under
                // "img_uploading". onEvent later accepts a FileEvent carrying the same tag.
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);

                switch (flag) {
                    case "0":
                        intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_0);
                        startActivity(intent);
                        break;
                    case "1":
                        intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_1);
                        startActivity(intent);
                        break;
                    case "2":
                        intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_2);
                        startActivity(intent);
                        break;
                }

            }
        });

        mShowDataImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String imgUrl = "";

                // Previews the current type's image. A null or empty URL shows a toast asking for
                // an upload instead of opening the dialog.
                switch (flag) {
                    case "0":
                        imgUrl = mImgUrl_0;
                        break;
                    case "1":
                        imgUrl = mImgUrl_1;
                        break;
                    case "2":
                        imgUrl = mImgUrl_2;
                        break;
                }

                if (!TextUtils.isEmpty(imgUrl)) {
                    new ImageViewDialog(getActivity(),imgUrl).show();
                } else {
                    ToastUtils.show("请上传图片~");
                }
            }
        });


        mType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 map directly, and any other position falls through to the tank
                // truck type. Afterwards exactly one of the three sections is visible.
                if (position == 0) {
                    flag = "0";
                    mOilsLayout.setVisibility(View.VISIBLE);
                    mTankTruckLayout.setVisibility(View.GONE);
                    mOilsDepotLayout.setVisibility(View.GONE);
                } else if (1 == position) {
                    flag = "1";
                    mOilsLayout.setVisibility(View.GONE);
                    mOilsDepotLayout.setVisibility(View.VISIBLE);
                    mTankTruckLayout.setVisibility(View.GONE);
                } else {
                    flag = "2";
                    mOilsLayout.setVisibility(View.GONE);
                    mOilsDepotLayout.setVisibility(View.GONE);
                    mTankTruckLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked time is written both to endtime, which submit checks, and to the
                // label.
                TimeSelectView.getInstance().showTimeSelect(
                        getActivity(), mEndTime, new TimeSelectView.OnSelectClickListener() {
                            @Override
                            public void onSelect(String time) {
                                endtime = time;
                                mEndTime.setText(time);
                            }
                        });
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Checks and posts the form for the current flag. The shared source, count and end time, plus
     * the type's own fields, picked address and image, must all be non-empty; otherwise a toast is
     * shown and nothing is sent. The body holds "flag" plus one nested object whose key depends on
     * the type, e.g. flag "1" gives {"flag":"1","ldjcSjQyzjyk":{...}}.
     */
    private void requestData() {


        // 油品来源
        String oilsSource =  mSource.getText().toString();
        String count = mCount.getText().toString();

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("flag", flag );
        // Two booleans cover three types, because any flag other than "0" or "1" takes the tank
        // truck branch.
        boolean isOils = "0".equals(flag);
        boolean isOilsDepot = "1".equals(flag);
        if (isOils) {
            String oilsName = mOilsName.getText().toString();
            String principalName = mOilsPrincipalName.getText().toString();
            String oilsPhone = mOilsPhone.getText().toString();

            // TextUtils.isEmpty treats null as empty. An address never picked or an image never
            // uploaded therefore blocks submit just like a blank text field.
            if (TextUtils.isEmpty(oilsName) ||
                    TextUtils.isEmpty(address_oils) ||
                    TextUtils.isEmpty(principalName) ||
                    TextUtils.isEmpty(oilsPhone) ||
                    TextUtils.isEmpty(oilsSource) ||
                    TextUtils.isEmpty(endtime) ||
                    TextUtils.isEmpty(count) ||
                    TextUtils.isEmpty(mImgUrl_0) ) {
                com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请补全信息~");
                return;
            }

            Map<String, Object> ldjcSjJyzxx = new HashMap<>();
            // The type flag is repeated inside the nested object under "fl".
            ldjcSjJyzxx.put("fl",flag);
            ldjcSjJyzxx.put("jyzmc",oilsName);
            ldjcSjJyzxx.put("dz",address_oils);
            // Coordinates go out as one string with longitude first. For example, longitude 116.3
            // and latitude 39.9 give "116.3,39.9".
            ldjcSjJyzxx.put("jwd",longitude_oils+","+latitude_oils);
            ldjcSjJyzxx.put("lxr",principalName); //负责人
            ldjcSjJyzxx.put("lxfs",oilsPhone); //联系方式
            ldjcSjJyzxx.put("zjycyply",oilsSource); //来源
            ldjcSjJyzxx.put("zjyctjsj",endtime);
            ldjcSjJyzxx.put("zjyctjl",count);
            ldjcSjJyzxx.put("xgfj",mImgUrl_0);
            map.put("ldjcSjJyzxx",ldjcSjJyzxx);
        } else if (isOilsDepot) {
            String oilsDepotName = mOilsDepotName.getText().toString();
            String oilsDepotCapacity = mOilsDepotCapacity.getText().toString();
            String oilsDepotWork = mOilsDepotWork.getText().toString();
            String oilsDepotType = mOilsDepotType.getText().toString();
            String principalName = mOilSDepotPrincipalName.getText().toString();
            String oilsPhone = mOilsDepotPhone.getText().toString();


            if (TextUtils.isEmpty(oilsDepotName) ||
                    TextUtils.isEmpty(oilsDepotCapacity) ||
                    TextUtils.isEmpty(oilsDepotWork) ||
                    TextUtils.isEmpty(oilsDepotType) ||
                    TextUtils.isEmpty(principalName) ||
                    TextUtils.isEmpty(oilsPhone) ||
                    TextUtils.isEmpty(oilsSource) ||
                    TextUtils.isEmpty(endtime) ||
                    TextUtils.isEmpty(count) ||
                    TextUtils.isEmpty(address_oilsdepot) ||
                    TextUtils.isEmpty(mImgUrl_1) ) {
                com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请补全信息~");
                return;
            }

            Map<String, Object> ldjcSjQyzjyk= new HashMap<>();
            ldjcSjQyzjyk.put("fl",flag);
            ldjcSjQyzjyk.put("ykmc",oilsDepotName);
            ldjcSjQyzjyk.put("rj",oilsDepotCapacity);
            ldjcSjQyzjyk.put("ssqy",oilsDepotWork);
            ldjcSjQyzjyk.put("hylx",oilsDepotType);
            ldjcSjQyzjyk.put("dz",address_oilsdepot);
            ldjcSjQyzjyk.put("jwd",longitude_oilsdepot + "," + latitude_oilsdepot);
            ldjcSjQyzjyk.put("lxr",principalName);
            ldjcSjQyzjyk.put("lxfs",oilsPhone);
            ldjcSjQyzjyk.put("zjycyply",oilsSource);
            ldjcSjQyzjyk.put("zjyctjsj",endtime);
            ldjcSjQyzjyk.put("zjyctjl",count);
            ldjcSjQyzjyk.put("xgfj",mImgUrl_1);
            map.put("ldjcSjQyzjyk",ldjcSjQyzjyk);
        } else {
            String tankTruckNumber = mTankTruckNumber.getText().toString();
            String tankTruckCapacity = mTankTruckCapacity.getText().toString();
            String tankTruckPossessor = mTankTruckPossessor.getText().toString();
            String tankTruckPhone = mTankTruckPhone.getText().toString();
            String tankTruckWork = mTankTruckWork.getText().toString();
            if (TextUtils.isEmpty(tankTruckNumber) ||
                    TextUtils.isEmpty(tankTruckCapacity) ||
                    TextUtils.isEmpty(tankTruckPossessor) ||
                    TextUtils.isEmpty(tankTruckPhone) ||
                    TextUtils.isEmpty(tankTruckWork) ||
                    TextUtils.isEmpty(address_tanktruck) ||
                    TextUtils.isEmpty(oilsSource) ||
                    TextUtils.isEmpty(endtime) ||
                    TextUtils.isEmpty(count) ||
                    TextUtils.isEmpty(mImgUrl_2) ) {
                com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请补全信息~");
                return;
            }

            // The tank truck payload fills "lxr" from the possessor field, the same key the other
            // types fill from their principal field.
            Map<String, Object> ldjcSjYkc= new HashMap<>();
            ldjcSjYkc.put("fl",flag);
            ldjcSjYkc.put("cph",tankTruckNumber);
            ldjcSjYkc.put("rj",tankTruckCapacity);
            ldjcSjYkc.put("lxr",tankTruckPossessor);
            ldjcSjYkc.put("lxfs",tankTruckPhone);
            ldjcSjYkc.put("ssqy",tankTruckWork);
            ldjcSjYkc.put("dz",address_tanktruck);
            ldjcSjYkc.put("jwd",longitude_tanktruck + "," + latitude_tanktruck);
            ldjcSjYkc.put("zjycyply",oilsSource);
            ldjcSjYkc.put("zjyctjsj",endtime);
            ldjcSjYkc.put("zjyctjl",count);
            ldjcSjYkc.put("xgfj",mImgUrl_2);
            map.put("ldjcSjYkc",ldjcSjYkc);
        }
        // Gson serialises the nested maps into one JSON body sent with the UTF-8 JSON media type.
        RequestBody body = RequestBody.create(mediaType, new Gson().toJson(map));

        // The call runs asynchronously. On success the returned string is toasted and the screen
        // closes. On failure only the error message is toasted, so the form stays filled for
        // another try.
        RetrofitUtils.getInstance().create(DriverApi.class).addOilsData(body).enqueue(
                new BaseApiListener<String>() {
                    @Override
                    protected void onApiSuccess(String data) {
                        com.luck.picture.lib.tools.ToastUtils.s(getActivity(), data);
                        finish();
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        com.luck.picture.lib.tools.ToastUtils.s(getActivity(), errorMessage.getMsg());
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_station_information;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for FileEvent posts so uploaded image URLs reach onEvent. The matching
        // unregister in onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this);
        // Fills mCommitDataImg and mShowDataImg through AddStationInformationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FileEvent event) {
        // Routes an uploaded URL to the slot whose source tag matches, and ignores events with an
        // empty or unmatched source. Any match relabels the upload button, whichever type is
        // showing.
        String source = event.getSource();
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case WARNING_DETAILS_SOURCE_0:
                    mImgUrl_0 = event.getUrl();
                    mCommitDataImg.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_1:
                    mImgUrl_1 = event.getUrl();
                    mCommitDataImg.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_2:
                    mImgUrl_2 = event.getUrl();
                    mCommitDataImg.setText("修改图片");
                    break;
            }
        }
    }

    /**
     * These are final with constant String initialisers, so Java treats them as constant
     * expressions. That lets onEvent use them as case labels even though they are instance fields.
     */
    public final String WARNING_DETAILS_SOURCE_0 = "add_detection_0";
    public final String WARNING_DETAILS_SOURCE_1 = "add_detection_1";
    public final String WARNING_DETAILS_SOURCE_2 = "add_detection_2";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as
        // backing out of the picker, leaves the previously picked address untouched.
        if (requestCode == LOCATION_CODE_OILS){
            if (resultCode == RESULT_OK){
                // Reads the "address", "latitude" and "longitude" extras from the picker's result
                // Intent.
                address_oils =  data.getStringExtra("address");
                latitude_oils =  data.getStringExtra("latitude");
                longitude_oils =  data.getStringExtra("longitude");
                mLocation.setText(""+address_oils);
            }
            }else if (requestCode == LOCATION_CODE_OILSDEPOT){
            if (resultCode == RESULT_OK){
                address_oilsdepot =  data.getStringExtra("address");
                latitude_oilsdepot =  data.getStringExtra("latitude");
                longitude_oilsdepot =  data.getStringExtra("longitude");
                mLocation.setText(""+address_oilsdepot);
            }
        }else if (requestCode == LOCATION_CODE_TANKTRUCK){
            if (resultCode == RESULT_OK){
                address_tanktruck =  data.getStringExtra("address");
                latitude_tanktruck =  data.getStringExtra("latitude");
                longitude_tanktruck =  data.getStringExtra("longitude");
                mLocation.setText(""+address_tanktruck);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Mirrors the click handler: on grant it launches the picker with the same request code,
        // so the result reaches the right type's fields.
        switch (requestCode){
            case LOCATION_CODE_OILS:

                // Both entries must be granted. Indexes 0 and 1 follow the order of the
                // permissions array passed to requestPermissions.
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED
                        &&grantResults[1]==PackageManager.PERMISSION_GRANTED){

                    Intent intent = new Intent(getActivity(),
                            GetAddressActivity.class);
                    startActivityForResult(intent, LOCATION_CODE_OILS);
                }else {
                    // shouldShowRequestPermissionRationale returns false after a permanent denial.
                    // If either permission returns false, a toast points the user to system
                    // settings; if both return true, the denial passes silently and the next tap
                    // asks again.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)||
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,  Manifest.permission.ACCESS_FINE_LOCATION )){
                        com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请前往设置界面打开权限~");
                    }
                }
                break;
            case LOCATION_CODE_OILSDEPOT:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED
                        &&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    Intent intent_oilsdepot = new Intent(getActivity(),
                            GetAddressActivity.class);
                    startActivityForResult(intent_oilsdepot, LOCATION_CODE_OILSDEPOT);
                }else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)||
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,  Manifest.permission.ACCESS_FINE_LOCATION )){
                        com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请前往设置界面打开权限~");
                    }
                }
                break;
            case LOCATION_CODE_TANKTRUCK:
                if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED
                        &&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    Intent intent_oilstanktruck = new Intent(getActivity(),
                            GetAddressActivity.class);
                    startActivityForResult(intent_oilstanktruck, LOCATION_CODE_TANKTRUCK);
                }else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)||
                            !ActivityCompat.shouldShowRequestPermissionRationale(this,  Manifest.permission.ACCESS_FINE_LOCATION )){
                        com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请前往设置界面打开权限~");
                    }
                }
                break;
        }
    }
}
