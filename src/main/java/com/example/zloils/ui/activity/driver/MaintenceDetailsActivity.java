/*
 * Shows one maintenance or repair record, fetched by the id passed in the launching Intent. The
 * Intent's type and flag extras decide in initView which section is visible. The record returned
 * by getMainteaceDetails fills the text views, and the record's own lx value chooses which section
 * gets text. For an unfinished repair the user can pick an end time, which is held in endTime and
 * sent with commitEndtime; the screen closes only after that call succeeds. The repair image URL
 * from the response also controls whether tapping the thumbnail opens a full-size dialog.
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
import com.example.zloils.bean.MainteanceDetailsBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.luck.picture.lib.tools.ToastUtils;

/**
 * 保养维修明细
 */
public class MaintenceDetailsActivity extends MyActivity {
    private TextView mMaintainType;
    private LinearLayout mMaintainLayout;
    private TextView mMaintainTime;
    private TextView mMaintainName;
    private TextView mMaintainLocation;
    private TextView mMaintainContent;
    private TextView mMaintainNumber;
    private TextView mMaintainInstrument;
    private LinearLayout mServiceLayout;
    private TextView mServiceName;
    private TextView mServiceLocation;
    private TextView mServiceContent;
    private TextView mServiceInstrument;
    private TextView mServiceStarttime;
    private TextView mServiceEndtime;
    private TextView mServeiceEndtimeSelect;
    private ImageView mServiceImg;
    private TextView mServiceNumber;
    private LinearLayout mImgLayout;

    private TextView mSure;
    private TextView mFinish;
    /**
     * Null until a repair record arrives; the image click handler checks it before opening the
     * dialog.
     */
    private String mImgUrl;
    private String mId;
    private String mType;
    /**
     * Completion state passed by the caller; "未完成" (unfinished) enables end-time entry.
     */
    private String mFlag;
    private LinearLayout mButton;
    /**
     * Starts as "" and is set only by the time picker; mSure treats "" as "no time chosen".
     */
    private String endTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintence_details;
    }

    @Override
    protected void initView() {
        // All three extras come from the launching Intent; mId keys both the detail fetch and the
        // end-time commit.
        Intent intent = getIntent();
        mId = intent.getStringExtra("maintenance_id");
        mType = intent.getStringExtra("maintenance_type");
        mFlag = intent.getStringExtra("maintenance_flag");
        mMaintainType = findViewById(R.id.maintain_details_type);
        mMaintainLayout = findViewById(R.id.maintenance_details_maintain);
        mMaintainTime = findViewById(R.id.maintain_details_time);
        mMaintainName = findViewById(R.id.maintain_details_name);
        mMaintainLocation = findViewById(R.id.maintain_details_location);
        mMaintainContent = findViewById(R.id.maintain_details_content);
        mMaintainNumber = findViewById(R.id.maintain_details_number);
        mMaintainInstrument = findViewById(R.id.maintain_details_instrument);

        mServiceLayout = findViewById(R.id.maintenance_details_service);
        mServiceName = findViewById(R.id.service_details_name);
        mServiceLocation = findViewById(R.id.service_details_location);
        mServiceContent = findViewById(R.id.service_details_content);
        mServiceInstrument = findViewById(R.id.service_details_instrument);
        mServiceStarttime = findViewById(R.id.service_details_starttime);
        mServiceEndtime = findViewById(R.id.service_details_endtime);
        mServeiceEndtimeSelect = findViewById(R.id.service_details_endtime_select);
        mServiceImg = findViewById(R.id.service_details_img);
        mServiceNumber = findViewById(R.id.service_details_number);
        mImgLayout = findViewById(R.id.details_img_layout);

        mSure = findViewById(R.id.maintenance_details_sure);
        mFinish = findViewById(R.id.maintenance_details_close);
        mButton = findViewById(R.id.maintence_button);
        // Type "1" (repair) shows the repair section and image row. Type "0" (maintenance) shows
        // the maintenance section. Any other value leaves the visibility from the layout.
        if ("1".equals(mType)) {
            mMaintainLayout.setVisibility(View.GONE);
            mServiceLayout.setVisibility(View.VISIBLE);
            mImgLayout.setVisibility(View.VISIBLE);
            // For an unfinished repair, the confirm/close buttons and the end-time picker replace
            // the read-only end-time text.
            if ("未完成".equals(mFlag)) {
                mButton.setVisibility(View.VISIBLE);
                mServeiceEndtimeSelect.setVisibility(View.VISIBLE);
                mServiceEndtime.setVisibility(View.GONE);
            } else {
                mButton.setVisibility(View.GONE);
                mServeiceEndtimeSelect.setVisibility(View.GONE);
                mServiceEndtime.setVisibility(View.VISIBLE);

            }

        } else if ("0".equals(mType)) {
            mMaintainLayout.setVisibility(View.VISIBLE);
            mServiceLayout.setVisibility(View.GONE);
            mImgLayout.setVisibility(View.GONE);
        }
    }

    private void commitTime() {
        // Sends the picked end time for this record; it is reached only from mSure after endTime
        // is non-empty.
        RetrofitUtils.getInstance().create(DriverApi.class).commitEndtime(mId, endTime)
                .enqueue(new BaseApiListener<String>() {
                    @Override
                    protected void onApiSuccess(String data) {
                        // Shows the server's reply string, then closes the screen.
                        ToastUtils.s(getActivity(), data);
                        finish();
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage error) {
                        // The screen stays open on failure, so the user can retry with the same or
                        // a new time.
                        ToastUtils.s(getActivity(), error.getMsg());
                    }
                });
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initData() {
        // Fetches the record before the listeners are attached.
        requestData();
        mServiceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mImgUrl is filled only when a repair record with a report image has loaded.
                if (!TextUtils.isEmpty(mImgUrl)) {
                    ImageViewDialog dialog = new ImageViewDialog(getActivity(), mImgUrl);
                    dialog.show();
                }
            }
        });
        mServeiceEndtimeSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen time is kept both in endTime for the commit and on the picker view
                // for display.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mServeiceEndtimeSelect, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        endTime = time;
                        mServeiceEndtimeSelect.setText(time);
                    }
                });
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blocks the commit until a time has been picked.
                if ("".equals(endTime)) {
                    ToastUtils.s(getActivity(), "请选择结束时间");
                } else {
                    commitTime();
                }

            }
        });
        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void requestData() {
        // Fetches the full record for mId; the section filled depends on the returned lx, not on
        // the Intent's type extra.
        RetrofitUtils.getInstance().create(DriverApi.class).getMainteaceDetails(mId)
                .enqueue(new BaseApiListener<MainteanceDetailsBean>() {
                    @Override
                    protected void onApiSuccess(MainteanceDetailsBean data) {
                        // A null body leaves every field as laid out, and mImgUrl stays null.
                        if (data == null) {
                            return;
                        }
                        // lx 1 is a repair, 0 a maintenance record; any other value fills nothing.
                        if (1 == data.getLx()) {
                            mMaintainType.setText("维修");
                            // Each repair field falls back to "暂无数据" when the server value is null
                            // or empty.
                            mServiceName.setText(!TextUtils.isEmpty(data.getJxr()) ? data.getJxr() : "暂无数据");
                            mServiceLocation.setText(!TextUtils.isEmpty(data.getWxdd()) ? data.getWxdd() : "暂无数据");
                            mServiceContent.setText(!TextUtils.isEmpty(data.getWxnr()) ? data.getWxnr() : "暂无数据");
                            mServiceInstrument.setText(!TextUtils.isEmpty(data.getWxsjyq()) ? data.getWxsjyq() : "暂无数据");
                            mServiceStarttime.setText(!TextUtils.isEmpty(data.getWxkssj()) ? data.getWxkssj() : "暂无数据");
                            // For an unfinished repair the end-time text view is hidden behind the
                            // picker, so it is left unfilled.
                            if (!("未完成".equals(mFlag))) {
                                mServiceEndtime.setText(!TextUtils.isEmpty(data.getWxjssj()) ? data.getWxjssj() : "暂无数据");
                            }
                            // Stored so the click handler can open the same image at full size.
                            mImgUrl = data.getXgbg();
                            if (!TextUtils.isEmpty(mImgUrl)) {
                                RequestOptions requestOptions = new RequestOptions()
                                        .placeholder(R.mipmap.img_fail);
                                Glide.with(getActivity()).load(mImgUrl).apply(requestOptions).into(mServiceImg);
                            }
                            mServiceNumber.setText(!TextUtils.isEmpty(data.getClbh()) ? data.getClbh() : "暂无数据");

                        } else if (data.getLx() == 0) {
                            mMaintainType.setText("保养 ");
                            mMaintainTime.setText(!TextUtils.isEmpty(data.getBysj()) ? data.getBysj() : "暂无数据");
                            mMaintainName.setText(!TextUtils.isEmpty(data.getByr()) ? data.getByr() : "暂无数据");
                            mMaintainLocation.setText(!TextUtils.isEmpty(data.getBydz()) ? data.getBydz() : "暂无数据");
                            mMaintainContent.setText(!TextUtils.isEmpty(data.getBynr()) ? data.getBynr() : "暂无数据");
                            // The vehicle number uses getClbh in both branches.
                            mMaintainNumber.setText(!TextUtils.isEmpty(data.getClbh()) ? data.getClbh() : "暂无数据");
                            mMaintainInstrument.setText(!TextUtils.isEmpty(data.getBysjyq()) ? data.getBysjyq() : "暂无数据");
                        }
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage error) {
                        // Shows the server's error message; the views keep whatever they held
                        // before the request.
                        ToastUtils.s(getActivity(), error.getMsg());
                    }
                });
    }
}
