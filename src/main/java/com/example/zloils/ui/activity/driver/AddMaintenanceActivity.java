/*
 * Form for adding either a maintenance record or a repair record for a vehicle. The spinner choice
 * is stored in selectPostion, which decides which of the two layouts is visible and which field
 * set requestData checks and sends. Time pickers and the image upload do not send anything
 * themselves: they only fill mTime, mStatTime, mEndTime and mImgUrl for the later submit. The
 * uploaded image URL comes back through an EventBus FileEvent handled in onEvent, not as an
 * activity result. Submitting posts JSON through DriverApi.addMaintenance, and on success the page
 * closes.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.FileUploadingUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddMaintenanceActivity extends MyActivity {
    //上传图片
    private static final String MAINTENANCE_IMG_SOURCE = "maintenance";

    //关闭页面
    private TextView mFinish;

    //添加保养 维修 Spinner
    private Spinner mMaintainType;

    //保养布局
    private LinearLayout mMaintainLayout;

    //保养时间
    private TextView mMaintainTime;

    //保养内容
    private EditText mMaintainContent;

    //保养人
    private EditText mMaintainName;

    //保养地点
    private EditText mMaintainLocation;

    //保养工具
    private TextView mMaintainInstrument;

    //维修布局
    private LinearLayout mServiceLayout;

    //维修开始时间
    private TextView mServiceStarttime;

    //维修结束时间
    private TextView mServiceEndtime;

    //维修人
    private EditText mServiceName;

    //维修地点
    private EditText mServiceLocation;

    //维修工具
    private TextView mServiceInstrument;

    //维修内容
    private EditText mServiceContent;

    //车辆编号
    private EditText mMaintainNumber;
    /**
     * Repair layout has its own vehicle number field; requestData takes the number from whichever
     * layout matches the selected mode.
     */
    private EditText mServiceNumber;

    //维修图片
    private TextView mServiceImg;

    //查看图片
    private TextView mServiceImgCheck;

    //提交按钮
    private TextView mSure;

    //数据源
    String itmes[] = {"保养","维修"};

    //选择的是保养还是维修
    private int selectPostion = 0;

    //保养时间
    private String mTime = "";

    //开始时间
    private String mStatTime = "";
    //结束时间
    private String mEndTime = "";

    //图片地址
    private String mImgUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_maintenance;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mMaintainType = findViewById(R.id.maintain_type);

        mMaintainLayout = findViewById(R.id.maintenance_maintain);
        mMaintainTime = findViewById(R.id.maintain_time);
        mMaintainName = findViewById(R.id.maintain_name);
        mMaintainLocation = findViewById(R.id.maintain_location);
        mMaintainContent = findViewById(R.id.maintain_content);
        mMaintainNumber = findViewById(R.id.maintain_number);
        mMaintainInstrument = findViewById(R.id.maintain_instrument);

        mServiceLayout = findViewById(R.id.maintenance_service);
        mServiceName = findViewById(R.id.service_name);
        mServiceLocation = findViewById(R.id.service_location);
        mServiceContent = findViewById(R.id.service_content);
        mServiceInstrument = findViewById(R.id.service_instrument);
        mServiceStarttime = findViewById(R.id.service_starttime);
        mServiceEndtime = findViewById(R.id.service_endtime);
        mServiceImg = findViewById(R.id.service_img);
        mServiceImgCheck = findViewById(R.id.service_img_check);
        mServiceNumber= findViewById(R.id.service_number);

        mSure = findViewById(R.id.maintenance_sure);
        mFinish = findViewById(R.id.maintenance_close);
    }

    @Override
    protected void initData() {
        // Adapter index follows the itmes order: 0 is maintenance and 1 is repair, and that index
        // is what selectPostion holds.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itmes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMaintainType.setAdapter(adapter);

        mMaintainType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
             @Override
             public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                     // selectPostion starts at 0, matching the spinner's first item, so the
                     // maintenance form applies before any selection event.
                     selectPostion = position;
                     // Only position 0 means maintenance; any other position shows the repair
                     // layout.
                     if(position == 0){
                         //显示保养布局
                         mMaintainLayout.setVisibility(View.VISIBLE);
                         mServiceLayout.setVisibility(View.GONE);
                      }else{
                          //显示维修布局
                         mMaintainLayout.setVisibility(View.GONE);
                         mServiceLayout.setVisibility(View.VISIBLE);
                      }
             }
             @Override
             public void onNothingSelected(AdapterView<?> parent) {

             }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMaintainTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked string goes into mTime as well as the label, because validation
                // checks mTime rather than the TextView text.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), v, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String data) {
                        mTime = data;
                        mMaintainTime.setText(data);
                    }
                });
            }
        });

        mServiceStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), v, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String data) {
                        mStatTime = data;
                        mServiceStarttime.setText(data);
                    }
                });
            }
        });

        // End time is never validated, so a repair submitted without picking it sends wxjssj as an
        // empty string.
        mServiceEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), v, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String data) {
                        mEndTime = data;
                        mServiceEndtime.setText(data);
                    }
                });
            }
        });

        mServiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload screen receives the source tag; its result arrives later in onEvent
                // only if the posted FileEvent carries the same tag.
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading",MAINTENANCE_IMG_SOURCE);
                startActivity(intent);
            }
        });


        mServiceImgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mImgUrl stays empty until a matching FileEvent has arrived, so the preview is
                // refused before any upload.
                if("".equals(mImgUrl)){
                    ToastUtils.s(getActivity(),"请上传图片~");
                }else{
                    new ImageViewDialog(getActivity(),mImgUrl).show();
                }
            }
        });

    }

    //添加保养或维修记录
    private void requestData(){
        // Both layouts' inputs are read on every submit, but only the set for the selected mode is
        // checked and sent.
        String maintainName = mMaintainName.getText().toString();
        String maintainLocation = mMaintainLocation.getText().toString();
        String maintainContent = mMaintainContent.getText().toString();
        String maintainNumber = mMaintainNumber.getText().toString();

        String serviceName = mServiceName.getText().toString();
        String serviceLocation = mServiceLocation.getText().toString();
        String serviceContent = mServiceContent.getText().toString();
        String serviceNumber = mServiceNumber.getText().toString();

        // Checks are for exact empty strings only, so whitespace-only input passes. Maintenance
        // needs time, name, location, content and number. Repair needs name, location, content,
        // number and start time, while end time and image are optional.
        if(selectPostion == 0){
            if("".equals(mTime) || "".equals(maintainName) || "".equals(maintainLocation)
            || "".equals(maintainContent) || "".equals(maintainNumber)){
                ToastUtils.s(getActivity(),"请补全保养信息");
                return;
            }
        }else{
            if("".equals(serviceName) || "".equals(serviceLocation)
                    || "".equals(serviceContent) || "".equals(serviceNumber) || "".equals(mStatTime)){
                ToastUtils.s(getActivity(),"请补全检修信息");
                return;
            }
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        // lx is the mode index as text; for example a repair submit sends "lx":"1" together with
        // the wx* keys, jxr, xgbg and clbh.
        if(selectPostion == 0){
            map.put("lx",selectPostion+"");
            map.put("bysj",mTime);
            map.put("byr",maintainName);
            map.put("bydz",maintainLocation);
            map.put("bynr",maintainContent);
            // The instrument value is a fixed text, not read from mMaintainInstrument; the repair
            // branch sends the same text.
            map.put("bysjyq","近红外油品快速分析仪、油气回收三项测定仪");
            map.put("clbh",maintainNumber);

        }else{
            map.put("lx",selectPostion+"");
            map.put("jxr",serviceName);
            map.put("wxdd",serviceLocation);
            map.put("wxnr",serviceContent);
            map.put("wxsjyq","近红外油品快速分析仪、油气回收三项测定仪");
            map.put("wxkssj",mStatTime);
            map.put("wxjssj",mEndTime);
            map.put("xgbg",mImgUrl);
            map.put("clbh",serviceNumber);
        }
        // The map becomes a flat JSON object of string values, which is posted with a JSON content
        // type.
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        RetrofitUtils.getInstance().create(DriverApi.class).addMaintenance(requestBody).enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String data) {
                // The server's returned string is shown as the confirmation, and the page closes
                // only on success; a failure keeps the form and its inputs for a retry.
                ToastUtils.s(getActivity(),data);
                finish();
            }

            @Override
            protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                ToastUtils.s(getActivity(),apiErrorMessage.getMsg());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so upload results reach this
        // page only while it exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events from other upload sources are ignored. A matching event replaces any earlier URL, and
     * the button text changes to show that an image is already attached.
     */
    @Subscribe
    public void onEvent(FileEvent event){
        if (MAINTENANCE_IMG_SOURCE.equals(event.getSource())){
            mImgUrl = event.getUrl();
            mServiceImg.setText("修改图片");
        }
    }
}
