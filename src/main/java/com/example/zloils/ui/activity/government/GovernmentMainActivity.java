/*
 * Builds the home screen from the stored login user type. Value "13" shows the driver tab and
 * loads the driver list, value "16" shows the government tab and loads the main list, and any
 * other value leaves the layout's visibility and the list as they are. initView picks the tab,
 * initData starts the request and then attaches an empty GovernmentMainAdapter to the
 * RecyclerView, and the asynchronous response later fills that adapter with a null element placed
 * first. Image buttons go through onClick to the detail screens, and the title bar's right action
 * opens settings.
 */
package com.example.zloils.ui.activity.government;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.CommonsApi;
import com.example.zloils.bean.MainListShowBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.activity.SettingActivity;
import com.example.zloils.ui.activity.driver.DriverInformationActivity;
import com.example.zloils.ui.activity.driver.MaintenanceInformationActivity;
import com.example.zloils.ui.activity.driver.StationInformationActivity;
import com.example.zloils.ui.adapter.GovernmentMainAdapter;
import com.example.zloils.utils.Preferences;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */


public class GovernmentMainActivity extends MyActivity {
    /**
     * Holds the driver list between the driver callbacks: success replaces it with the response,
     * and failure clears and reuses it.
     */
    List<MainListShowBean> mainList = new ArrayList<>();
    @BindView(R.id.notification_list)
    RecyclerView notificationList;
    @BindView(R.id.government_tab)
    LinearLayout governmentTab;
    @BindView(R.id.driver_tab)
    LinearLayout DriverTab;
    @BindView(R.id.title)
    TitleBar title;

    @BindView(R.id.detection_vehicle)
    ImageView detectionVehicle;
    @BindView(R.id.detection)
    ImageView detection;
    @BindView(R.id.detection_order)
    ImageView detectionOrder;
    @BindView(R.id.driver_information)
    ImageView driverInformatica;
    @BindView(R.id.maintenance_information)
    ImageView maintenanceInformation;
    @BindView(R.id.detection_task)
    ImageView detectionTask;
    @BindView(R.id.station_information)
    ImageView stationInformation;
    private List<String> mDataList = new ArrayList<>();


    /**
     * Assigned in initData and read by the request callbacks, so it must exist before any response
     * is handled.
     */
    GovernmentMainAdapter  listAdaper;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_government;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        setTitle("首页");
        // requestData reads the type again, and both reads must agree for the visible tab to match
        // the loaded list.
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        if ("13".equals(loginUserType)) {
            governmentTab.setVisibility(View.GONE);
            DriverTab.setVisibility(View.VISIBLE);
        } else if ("16".equals(loginUserType)) {
            governmentTab.setVisibility(View.VISIBLE);
            DriverTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // requestData only enqueues the call. The adapter is created further down in this same
        // method, before the callback that uses it can run.
        requestData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        notificationList.setLayoutManager(layoutManager);
        //instantiate adapter and set to the recyclerview
        listAdaper = new GovernmentMainAdapter(this);
        notificationList.setAdapter(listAdaper);

        // The list takes no part in nested scrolling, setHasFixedSize declares that adapter
        // updates do not change the view's size, and the list cannot take focus.
        notificationList.setNestedScrollingEnabled(false);
        notificationList.setHasFixedSize(true);
        notificationList.setFocusable(false);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        // Only types "16" and "13" send a request. For any other type the adapter stays empty.
        if ("16".equals(loginUserType)) {
            RetrofitUtils.getInstance().create(CommonsApi.class).getMainList().enqueue(new BaseApiListener<List<MainListShowBean>>() {
                @Override
                protected void onApiSuccess(List<MainListShowBean> o) {
                    // A null body is ignored and the list is left as it was.
                    if (o == null) {
                        return;
                    }
                    // A null placeholder goes in at index 0 and shifts the fetched items to start
                    // at position 1. For example, three items a, b, c reach the adapter as [null,
                    // a, b, c]. The returned list must be mutable for this insert to work.
                    o.add(0, null);
                    listAdaper.addDada(o);
                }

                @Override
                protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                    // In the government branch a failure only shows the error message and leaves
                    // the adapter unchanged.
                    ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
                }
            });
        } else if ("13".equals(loginUserType)) {
            RetrofitUtils.getInstance().create(CommonsApi.class).getMainDriverList().enqueue(new BaseApiListener<List<MainListShowBean>>() {
                @Override
                protected void onApiSuccess(List<MainListShowBean> o) {
                    if (o == null) {
                        return;
                    }
                    // Unlike the government branch, the result is kept in mainList so the failure
                    // handler can reuse the same list object.
                    mainList = o;
                    mainList.add(0, null);
                    listAdaper.addDada(mainList);
                }

                @Override
                protected void onApiFailure(ApiErrorMessage apiErrorMessage) {

                    // The list is emptied and given just the leading null, so the adapter still
                    // receives a one-element list after a failure.
                    if (mainList != null || mainList.size() == 0) {
                        mainList.clear();
                    }
                    mainList.add(0, null);
                    listAdaper.addDada(mainList);
                }
            });
        }
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens settings after the base class has handled the right title-bar action.
        startActivity(new Intent(this, SettingActivity.class));
    }

    @OnClick({R.id.detection_vehicle, R.id.detection,R.id.detection_task, R.id.detection_order, R.id.driver_information, R.id.maintenance_information, R.id.station_information})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detection_vehicle:
                startActivity(new Intent(this, DetectionVehicleActivity.class));
                break;
            // The task and order buttons both open the same order screen.
            case R.id.detection_task:
            case R.id.detection_order:
                startActivity(new Intent(this, DetectionOrderActivity.class));
                break;
            case R.id.driver_information:
                startActivity(new Intent(this, DriverInformationActivity.class));
                break;
            case R.id.maintenance_information:
                startActivity(new Intent(this, MaintenanceInformationActivity.class));
                break;
            case R.id.station_information:
                startActivity(new Intent(this, StationInformationActivity.class));
                break;
            case R.id.detection:
                Intent intent = new Intent(this, DetectionActivity.class);
                // Adds a source marker under the key oils_detection_source before the detection
                // screen is opened.
                intent.putExtra("oils_detection_source", "oils_source");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
