/*
 * Shows a month- and type-filtered list of the driver's maintenance and repair records in a
 * vertical RecyclerView. initView builds the views, the fixed type options and the month options,
 * and initData sends the first request and wires the two selector dialogs. Each selector writes
 * shared filter state (startMonth, endMonth, mFlag) and then calls requestData. requestData sends
 * that state to DriverApi.getMaintenanceData and hands the result to MiantenanceAdapter. The
 * request runs again on every onResume, and the title bar's right action opens
 * AddMaintenanceActivity.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.MaintenanceInformationBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.adapter.MiantenanceAdapter;
import com.example.zloils.ui.view.TabSelectorDialog;
import com.example.zloils.utils.StringUtils;
import com.example.zloils.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养维修信息
 */
public class MaintenanceInformationActivity extends MyActivity {
    private RecyclerView mMaintenanceList;
    private TextView mMonthChoose;
    private TextView mTypeChoose;
    /**
     * Created in initView; requestData's callbacks dereference it, so it must exist before any
     * request is answered.
     */
    private MiantenanceAdapter listAdaper;
    private List<String> mMonthList;
    private List<String> mTypeList;
    /**
     * Zero-based index into mMonthList of the last month picked; index 0 maps to month 01.
     */
    private int monthPostion;
    /**
     * Type filter sent to the server: "0" or "1" from the type dialog, or "" when "所有" (index 2)
     * is picked and on first load.
     */
    private String mFlag = "";
    /**
     * Holds the last non-null list returned by the server; it is replaced, not merged, on each
     * success.
     */
    private List<MaintenanceInformationBean> mDataList;
    /**
     * Both bounds stay "" until a month is picked, so the first requests carry empty date bounds.
     */
    String startMonth = "";
    String endMonth = "";

    /**
     * The lists are created here so they are non-null before initView fills them; mMonthList is
     * later replaced by StringUtils.getMonthlyList().
     */
    public MaintenanceInformationActivity() {
        mMonthList = new ArrayList<>();
        mTypeList = new ArrayList<>();
        mDataList = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintenance_information;
    }

    @Override
    protected void initView() {
        mMaintenanceList = findViewById(R.id.maintenance_last);
        mMonthChoose = findViewById(R.id.maintenance_month);
        mTypeChoose = findViewById(R.id.maintenance_type);
        // The index of each entry is the flag value requestData sends, so this order must match
        // the server's type codes.
        mTypeList.add(0, "保养");
        mTypeList.add(1, "维修");
        mTypeList.add(2, "所有");
        mMonthList = StringUtils.getMonthlyList();

        // Vertical linear layout, so records show as a single scrolling column.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMaintenanceList.setLayoutManager(manager);
        listAdaper = new MiantenanceAdapter(getActivity());
        mMaintenanceList.setAdapter(listAdaper);
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Opens the add screen; on return, onResume sends the request again.
        Intent intent = new Intent(this, AddMaintenanceActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listAdaper is set only in initView, so this guard keeps requestData from running before
        // the adapter exists.
        if (listAdaper != null) {
            requestData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void initData() {
        // Loads once with the current filters before either dialog is used.
        requestData();
        mMonthChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TabSelectorDialog(getActivity(), mMonthList, new TabSelectorDialog.OnSlectClick() {
                    @Override
                    public void onSelect(int position) {
                        mMonthChoose.setText(mMonthList.get(position));
                        monthPostion = position;
                        // 1-9月补零
                        if (monthPostion < 9) {
                            // Months 1–9 get a leading zero; for example position 2 gives
                            // "YYYY-03-01 00:00:00" to "YYYY-03-31 23:59:59", while position 10
                            // takes the else branch and gives "YYYY-11-…". The end bound always
                            // uses day 31, and the year comes from TimeUtils.getYear().
                            startMonth = TimeUtils.getYear() + "-0" + (monthPostion + 1) + "-01 00:00:00";
                            endMonth = TimeUtils.getYear() + "-0" + (monthPostion + 1) + "-31 23:59:59";
                        } else {
                            startMonth = TimeUtils.getYear() + "-" + (monthPostion + 1) + "-01 00:00:00";
                            endMonth = TimeUtils.getYear() + "-" + (monthPostion + 1) + "-31 23:59:59";
                        }
                        // 重新获取数据
                        requestData();
                    }
                }).show();
            }
        });
        mTypeChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TabSelectorDialog(getActivity(), mTypeList, new TabSelectorDialog.OnSlectClick() {
                    @Override
                    public void onSelect(int position) {
                        mTypeChoose.setText(mTypeList.get(position));
                        // Index 2 ("所有") clears the flag; indices 0 and 1 become "0" and "1".
                        if (2 == position) {
                            mFlag = "";

                        } else {
                            mFlag = position + "";
                        }
                        // 重新获取数据
                        requestData();
                    }
                }).show();
            }
        });

    }

    /**
     * 重新获取数据
     */
    private void requestData() {
        // Sends the current month bounds and type flag and delivers the answer asynchronously
        // through BaseApiListener.
        RetrofitUtils.getInstance().create(DriverApi.class).getMaintenanceData(startMonth, endMonth, mFlag)
                .enqueue(new BaseApiListener<List<MaintenanceInformationBean>>() {
                    @Override
                    protected void onApiSuccess(List<MaintenanceInformationBean> data) {
                        // A null body leaves the list showing its previous contents.
                        if (data == null) {
                            return;
                        }
                        mDataList = data;
                        listAdaper.addData(mDataList);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage error) {
                        // On failure the adapter is passed null instead of a list.
                        listAdaper.addData(null);
                    }
                });
    }
}
