/*
 * Shows detection orders in one of two modes picked from a dialog: a three-tab ViewPager of
 * fragments with a total count, or a single RecyclerView list of orders. The logged-in user type
 * read from Preferences picks the API path throughout: "13" uses RetrofitUtils with the driver
 * calls and DriverDetectionOrderAdapter, and "16" uses RetrofitGovernmentUtils with the government
 * calls and DetectingAdapter. initView builds the fragments and the list adapter and fetches the
 * count, and initData attaches the pager adapter. onResume refreshes the current tab and, when the
 * list is showing, reloads it; the field page carries the selected tab from the page listener to
 * onResume.
 */
package com.example.zloils.ui.activity.government;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.CommonsApi;
import com.example.zloils.api.DriverApi;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.DriverOrderCarBean;
import com.example.zloils.bean.GetCount;
import com.example.zloils.bean.GovermentOrderCarBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.adapter.DetectingAdapter;
import com.example.zloils.ui.adapter.DriverDetectionOrderAdapter;
import com.example.zloils.ui.adapter.OrderVpAdapter;
import com.example.zloils.ui.fragment.DetectingFragment;
import com.example.zloils.ui.fragment.FinishDetectionFragment;
import com.example.zloils.ui.fragment.UnderDetectionFragment;
import com.example.zloils.ui.view.TabSelectorDialog;
import com.example.zloils.utils.Preferences;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DetectionOrderActivity extends MyActivity {
    @BindView(R.id.order_type)
    TextView orderType;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.order_tab)
    TabLayout orderTab;
    @BindView(R.id.order_pv)
    ViewPager orderPv;
    @BindView(R.id.detection_order_list)
    RecyclerView detectionOrderList;
    @BindView(R.id.tab_ly)
    LinearLayout tabLy;

    private int page;//当前未所选tab  0表示待检测  1表示检测中   2已完成
    /**
     * Tab fragments in pager order; the fragment at index i is titled by strings[i].
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] strings = new String[]{"待检测", "检测中", "已完成"};
    public static final String DETECTION_ORDER = "order";
    OrderVpAdapter fragmentAdater;//viewpager
    DetectingFragment detectingFragment;
    UnderDetectionFragment underDetectionFragment;
    FinishDetectionFragment finishDetectionFragment;
    /**
     * Holds the latest list response for its user type; every successful fetch replaces it rather
     * than merging into it.
     */
    private List<DriverOrderCarBean> mDriverDataList = new ArrayList<>();
    private List<GovermentOrderCarBean> mGovermentDataList = new ArrayList<>();
    private DetectingAdapter dataAdapter;
    private DriverDetectionOrderAdapter listAdaper;
    /**
     * Set to the position chosen in the order-type dialog: 0 for the tabbed view, 1 for the single
     * list.
     */
    private int selectIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        // The three fragments are kept in fields as well as in fragmentList, so the page listener
        // and onResume can call refesh on them directly; the add order below fixes them at
        // positions 0, 1 and 2.
        underDetectionFragment = new UnderDetectionFragment();
        detectingFragment = new DetectingFragment();
        finishDetectionFragment = new FinishDetectionFragment();
        fragmentList.add(underDetectionFragment);
        fragmentList.add(detectingFragment);
        fragmentList.add(finishDetectionFragment);
        // Only types "13" and "16" get a layout manager and an adapter; for any other value the
        // list has no adapter and no count is fetched.
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        if ("13".equals(loginUserType)) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            detectionOrderList.setLayoutManager(manager);
            listAdaper = new DriverDetectionOrderAdapter(getActivity());
            detectionOrderList.setAdapter(listAdaper);
        } else if ("16".equals(loginUserType)) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            detectionOrderList.setLayoutManager(manager);
            dataAdapter = new DetectingAdapter(getActivity());
            detectionOrderList.setAdapter(dataAdapter);
        }
        if (orderPv != null) {
            orderPv.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records the position for onResume; for example, swiping to the third tab
                    // sets page to 2 and refreshes finishDetectionFragment.
                    page = position;
                    if (position == 0) {
                        underDetectionFragment.refesh();
                    } else if (1 == position) {
                        detectingFragment.refesh();
                    } else if (2 == position) {
                        finishDetectionFragment.refesh();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
        // Fetches only the header total for the tabbed view; list data is loaded when list mode is
        // chosen, or on resume while the list is visible.
        if ("13".equals(loginUserType)) {
            requestCount();
        } else if ("16".equals(loginUserType)) {
            requestZfCount();
        }
    }

    @Override
    protected void initData() {
        // Uses the fragmentList filled in initView, so initView has to run first; tab titles come
        // from strings by the same index.
        fragmentAdater = new OrderVpAdapter(getSupportFragmentManager(), strings, fragmentList);
        orderPv.setAdapter(fragmentAdater);
        // setupWithViewPager takes the tab labels from the adapter and keeps tab taps and swipes
        // in step.
        orderTab.setupWithViewPager(orderPv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Depends on fragmentAdater from initData; page starts at 0, so the first resume refreshes
        // underDetectionFragment.
        Fragment item = fragmentAdater.getItem(page);
        if (item instanceof UnderDetectionFragment) {
            underDetectionFragment.refesh();

        } else if (item instanceof DetectingFragment) {
            detectingFragment.refesh();

        } else if (item instanceof FinishDetectionFragment) {
            finishDetectionFragment.refesh();

        }

        // In list mode the list data is fetched again on every resume; in tab mode only the
        // fragment refresh above runs.
        if (detectionOrderList.getVisibility() == View.VISIBLE){
            String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
            if ("13".equals(loginUserType)) {
                requestDriverData();
            } else if ("16".equals(loginUserType)) {
                requestGovernment();
            }
        }
    }

    @OnClick(R.id.order_type)
    public void onClick() {
        // Position 0 returns to the tabbed view and fetches the total again; position 1 switches
        // to the single list and loads it.
        List<String> list = new ArrayList<>();
        list.add("预约检测订单");
        list.add("预约检测车订单");
        new TabSelectorDialog(this, list, new TabSelectorDialog.OnSlectClick() {
            @Override
            public void onSelect(int position) {
                selectIndex = position;
                if (position == 0) {
                    orderType.setText("预约检测");
                    tabLy.setVisibility(View.VISIBLE);
                    detectionOrderList.setVisibility(View.GONE);
                    String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
                    if ("13".equals(loginUserType)) {
                        requestCount();
                    } else if ("16".equals(loginUserType)) {
                        requestZfCount();
                    }
                } else if (position == 1) {
                    tabLy.setVisibility(View.GONE);
                    orderType.setText("预约检测车");
                    detectionOrderList.setVisibility(View.VISIBLE);
                    requestData();
                }

            }
        }).show();
    }

    /**
     * Type "13" path: the response body is a plain string placed straight into the count text, and
     * a failed call shows zero instead of keeping the old number.
     */
    private void requestCount() {
        RetrofitUtils.getInstance().create(CommonsApi.class).getCount().enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String response) {
                orderNumber.setText("共预约检测" + response + "个样品");
            }

            @Override
            protected void onApiFailure(ApiErrorMessage errorMessage) {
                orderNumber.setText("共预约检测0个样品");
            }
        });
    }

    private void requestZfCount() {
        // Type "16" path: the total is built from the three counts in GetCount, and a null body
        // leaves the previous text in place.
        RetrofitGovernmentUtils.getInstance().create(CommonsApi.class).getZfCount().enqueue(new BaseApiListener<GetCount>() {
            @Override
            protected void onApiSuccess(GetCount response) {
                if (response == null) return;
                // The trailing empty string turns the combined result into text for the label.
                String count = response.getDjccount() + response.getJczcount() + response.getYwccount() + "";
                orderNumber.setText("共预约检测" + count + "个样品");
            }

            @Override
            protected void onApiFailure(ApiErrorMessage errorMessage) {
                orderNumber.setText("共预约检测0个样品");
            }
        });
    }

    /**
     * Runs the same user-type switch as onResume; the dialog calls it when list mode is picked.
     */
    private void requestData() {
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        if ("13".equals(loginUserType)) {
            requestDriverData();
        } else if ("16".equals(loginUserType)) {
            requestGovernment();
        }
    }

    /**
     * Replaces orderNumber with the number of returned orders, so in list mode the header counts
     * list rows (for example, 5 orders show a total of 5). A failure leaves both the list and the
     * header unchanged.
     */
    private void requestGovernment() {
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getGovermentCarList().enqueue(new BaseApiListener<List<GovermentOrderCarBean>>() {
            @Override
            protected void onApiSuccess(List<GovermentOrderCarBean> response) {
                if (response == null) return;
                orderNumber.setText("共预约检测" + response.size() + "个样品");
                mGovermentDataList = response;
                dataAdapter.addData(mGovermentDataList);
            }

            @Override
            protected void onApiFailure(ApiErrorMessage errorMessage) {

            }
        });
    }

    /**
     * Driver counterpart of requestGovernment: the header is updated the same way from
     * response.size(), but a failure shows the server message as a toast.
     */
    private void requestDriverData() {
        RetrofitUtils.getInstance().create(DriverApi.class).getDriverOrderCar().enqueue(new BaseApiListener<List<DriverOrderCarBean>>() {
            @Override
            protected void onApiSuccess(List<DriverOrderCarBean> response) {
                if (response == null) return;
                orderNumber.setText("共预约检测" + response.size() + "个样品");
                mDriverDataList = response;
                listAdaper.addData(mDriverDataList);
            }

            @Override
            protected void onApiFailure(ApiErrorMessage errorMessage) {
                ToastUtils.s(getActivity(),errorMessage.getMsg());

            }
        });
    }

}
