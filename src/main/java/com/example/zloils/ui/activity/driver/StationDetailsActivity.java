/*
 * Shows the details of one inspection record. It reads a record id and a type flag from the
 * launching Intent, finds its views, shows only the panel for that type, and then fetches the
 * record through DriverApi. The flag "0" selects the first panel, "1" the second, and any other
 * value, null included, the third. The same flag also decides three things: which fields the
 * response fills, which image URL field stores the attachment, and which URL the image click
 * opens. initView has to run before initData, because initData calls methods on the views that
 * initView finds.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.OilsDetailsBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.ImageViewDialog;
import com.luck.picture.lib.tools.ToastUtils;

public class StationDetailsActivity extends MyActivity {

    private TextView mOilsName,mOilsDepotName,mTankTruckNumber;
    private TextView mOilsLocation,mOilsDepotCapacity,mTankTruckCapacity;
    private TextView mOilsMap,mOilsDepotWork,mTankTruckWork;
    private TextView mOilsPrincipalName,mOilSDepotPrincipalName,mTankTruckPossessor;
    private TextView mOilsPhone,mOilsDepotPhone ,mTankTruckPhone;
    private TextView mOilsDepotMap ,mTankTruckLocation,mTankTruckMap;
    private TextView mOilsDepotType,mType;
    private TextView mSource,mEndTime,mCount,mTime,mResult;

    private LinearLayout mOilsLayout,mOilsDepotLayout,mTankTruckLayout;

    private ImageView mImg;
    private int mId;
    /**
     * Only the URL field that matches mFlag is ever assigned. All three stay null until a
     * successful response arrives, so tapping the image before then opens nothing.
     */
    private String mFlag,mImgUrl0 ,mImgUrl1 ,mImgUrl2 ;

    private TextView mButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_details;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

        // A missing "oils_data_id" extra gives mId the value 0, which is still sent to the server.
        // A missing "oils_data_type" extra leaves mFlag null, which every "0".equals / "1".equals
        // check sends to the third branch.
        Intent intent = getIntent();
        mId = intent.getIntExtra("oils_data_id",0);
        mFlag = intent.getStringExtra("oils_data_type");

        mType = findViewById(R.id.emroll_details_type);

        mOilsLayout = findViewById(R.id.add_oils_details_data);
        mOilsName = findViewById(R.id.add_oils_data_details_oilsname);
        mOilsLocation = findViewById(R.id.add_oils_data_details_location);
        mOilsMap = findViewById(R.id.add_oils_data_details_map);
        mOilsPrincipalName = findViewById(R.id.add_oils_data_details_name);
        mOilsPhone = findViewById(R.id.add_oils_data_details_phone);

        mOilsDepotLayout = findViewById(R.id.add_oils_depot_details_data);
        mOilsDepotName = findViewById(R.id.add_oils_depot_data_details_oilsname);
        mOilsDepotCapacity = findViewById(R.id.add_depot_oils_data_details_capacity);
        mOilsDepotWork = findViewById(R.id.add_depot_oils_data_details_work);
        mOilsDepotType = findViewById(R.id.add_depot_oils_data_details_type);
        mOilsDepotMap = findViewById(R.id.add_depot_oils_data_details_map);
        mOilSDepotPrincipalName  = findViewById(R.id.add_depot_oils_data_principal_details_name);
        mOilsDepotPhone = findViewById(R.id.add_depot_oils_data_details_phone);

        mTankTruckLayout = findViewById(R.id.add_tank_truck_details_data);
        mTankTruckNumber = findViewById(R.id.add_tank_truck_data_details_number);
        mTankTruckCapacity = findViewById(R.id.add_tank_truck_data_details_capacity);
        mTankTruckPossessor = findViewById(R.id.add_tank_truck_data_details_possessor);
        mTankTruckPhone = findViewById(R.id.add_tank_truck_data_details_phone);
        mTankTruckWork  = findViewById(R.id.add_tank_truck_data_details_work);
        mTankTruckLocation = findViewById(R.id.add_tank_truck_data_details_location);
        mTankTruckMap = findViewById(R.id.add_tank_truck_data_details_map);

        mSource = findViewById(R.id.add_data_details_source);
        mEndTime = findViewById(R.id.add_data_details_time);
        mCount = findViewById(R.id.add_data_details_count);
        mImg = findViewById(R.id.add_data_details_img);

        mTime = findViewById(R.id.station_details_time);
        mResult = findViewById(R.id.station_details_result);
        mButton = findViewById(R.id.station_details_add_button);
    }

    @Override
    protected void initData() {
        // Exactly one of the three panels stays visible. The chain below keeps these branches in
        // the same order, so the panel that gets filled is always the one on screen.
        if("0".equals(mFlag)){
            mOilsLayout.setVisibility(View.VISIBLE);
            mTankTruckLayout.setVisibility(View.GONE);
            mOilsDepotLayout.setVisibility(View.GONE);
        }else if("1".equals(mFlag)){
            mOilsLayout.setVisibility(View.GONE);
            mOilsDepotLayout.setVisibility(View.VISIBLE);
            mTankTruckLayout.setVisibility(View.GONE);
        }else{
            mOilsLayout.setVisibility(View.GONE);
            mOilsDepotLayout.setVisibility(View.GONE);
            mTankTruckLayout.setVisibility(View.VISIBLE);
        }

        // Opens AddOilsStationTestActivity without extras, so that screen receives neither mId nor
        // mFlag from here.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),AddOilsStationTestActivity.class);
                startActivity(intent);
            }
        });

        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("0".equals(mFlag)){
                    // An empty or still-null URL means there is no attachment yet or the server
                    // sent none; in that case no dialog opens.
                    if(!TextUtils.isEmpty(mImgUrl0)){
                        new ImageViewDialog(getActivity(),mImgUrl0).show();
                    }
                }else if("1".equals(mFlag)){
                    if(!TextUtils.isEmpty(mImgUrl1)){
                        new ImageViewDialog(getActivity(),mImgUrl1).show();
                    }
                }else{
                    if(!TextUtils.isEmpty(mImgUrl2)){
                        new ImageViewDialog(getActivity(),mImgUrl2).show();
                    }
                }

            }
        });

        // The request is asynchronous, so the views keep their layout defaults until onApiSuccess
        // fills them.
        requestData();
    }

    private void requestData() {
        // The id and the raw flag string are sent together, so the server picks the record kind
        // from the same value that chose the panel.
        RetrofitUtils.getInstance().create(DriverApi.class).getOilsDetails(mId,mFlag).enqueue(new BaseApiListener<OilsDetailsBean>() {
            @Override
            protected void onApiSuccess(OilsDetailsBean data) {
                // A null body returns early, leaving every text view and the image as the layout
                // defined them.
                if(data == null){
                    return;
                }
                // The flag is tested again here so the response fields are written into the panel
                // made visible in initData. For example, flag "1" writes into the second panel's
                // views.
                if("0".equals(mFlag)){
                    mType.setText("加油站");
                    mOilsName.setText(data.getJyzmc());
                    mOilsLocation.setText(data.getDz());
                    mOilsMap.setText(data.getJwd());
                    mOilsPrincipalName.setText(data.getLxr());
                    mOilsPhone.setText(data.getLxfs());
                    // These three views sit outside the panels and are set in every branch.
                    mSource.setText(data.getZjycyply());
                    mEndTime.setText(data.getZjyctjsj());
                    mCount.setText(data.getZjyctjl());
                    mImgUrl0 = data.getXgfj();
                    // Glide loads only a non-empty URL and shows img_fail while the load runs.
                    // With an empty URL, mImg keeps its layout image.
                    if(!TextUtils.isEmpty(mImgUrl0)){
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.img_fail);
                        Glide.with(getActivity()).load(mImgUrl0).apply(options).into(mImg);
                    }

                }else if("1".equals(mFlag)){
                     mType.setText("企业自建库");
                     mOilsDepotName.setText(data.getYkmc());
                     mOilsDepotCapacity.setText(data.getRj());
                     mOilsDepotWork.setText(data.getSsqy());
                     mOilsDepotType.setText(data.getHylx());
                     mOilsDepotMap.setText(data.getJwd());
                     mOilSDepotPrincipalName.setText(data.getLxr());
                     mOilsDepotPhone.setText(data.getLxfs());

                    mSource.setText(data.getZjycyply());
                    mEndTime.setText(data.getZjyctjsj());
                    mCount.setText(data.getZjyctjl());
                    mImgUrl1 = data.getXgfj();
                    if(!TextUtils.isEmpty(mImgUrl1)){
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.img_fail);
                        Glide.with(getActivity()).load(mImgUrl1).apply(options).into(mImg);
                    }
                }else{
                    mType.setText("油罐车");
                    mTankTruckNumber.setText(data.getCph());
                    mTankTruckCapacity.setText(data.getRj());
                    mTankTruckPossessor.setText(data.getLxr());
                    mTankTruckPhone.setText(data.getLxfs());
                    mTankTruckWork.setText(data.getSsqy());
                    mTankTruckLocation.setText(data.getDz());
                    mTankTruckMap.setText(data.getJwd());

                    mSource.setText(data.getZjycyply());
                    mEndTime.setText(data.getZjyctjsj());
                    mCount.setText(data.getZjyctjl());
                    mImgUrl2 = data.getXgfj();
                    if(!TextUtils.isEmpty(mImgUrl2)){
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.img_fail);
                        Glide.with(getActivity()).load(mImgUrl2).apply(options).into(mImg);
                    }
                }

                // The check time and the result are shared by all record kinds. A getSfcb value of
                // "0" shows "不达标". Any other value, null included, shows "达标".
                mTime.setText(data.getJcsj());
                if("0".equals(data.getSfcb())){
                    mResult.setText("不达标");
                }else{
                    mResult.setText("达标");
                }

            }

            @Override
            protected void onApiFailure(ApiErrorMessage message) {
                // Failures only show the server or error message as a toast, so views filled
                // earlier remain unchanged.
                ToastUtils.s(getActivity(),message.getMsg());
            }
        });
    }
}
