/*
 * Builds and submits an inspection appointment from a form: a start time, an optional end time, a
 * station picked from a server-loaded list, an address returned by a location screen after a
 * permission check, the inspection types with their grade grids, and index items chosen in a
 * dialog. initView fills the local option lists, starts the station request, reads the intent
 * extras and wires every listener. The selections live in boolean flags, string fields and the
 * SelectListBean lists, all shared across callbacks. The project dialog turns the chosen types
 * into display text, which requestData later requires to be non-empty. requestData checks the
 * form, builds a nested JSON map shaped by the source extra, posts it, and finishes the activity
 * on success.
 */
package com.example.zloils.ui.activity.government;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.CommonsApi;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.OilsBean;
import com.example.zloils.bean.SelectListBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.adapter.DetectionTypeAdapter;
import com.example.zloils.ui.view.CitySelectView;
import com.example.zloils.ui.view.GetAddressActivity;
import com.example.zloils.ui.view.IndexItemsDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.NoDoubleClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;
import com.mishaki.libsearchspinner.adapter.StringMarkSpinnerAdapter;
import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.mishaki.libsearchspinner.view.StringSearchSpinner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gives MyActivity its layout and title ids through getLayoutId and getTitleId and does all of its
 * setup in initView, since initData is empty.
 */
public class DetectionActivity extends MyActivity {

    /**
     * Used as both the permission request code and the request code for GetAddressActivity; any
     * other code is ignored in both result callbacks.
     */
    private static final int LOCATION_CODE = 3;

    @BindView(R.id.detection_time)
    TextView detectionTime;
    //预约开始时间
    private String mTime = "";
    //预约结束时间
    private String mTimeYyEndTime;
    @BindView(R.id.endtime_layout)
    LinearLayout endtimeLayout;
    @BindView(R.id.detection_endtime)
    TextView mYyEndTime;
    @BindView(R.id.detection_location_button)
    TextView lacationButton;
    @BindView(R.id.detection_submit)
    TextView detectionSubmit;
    @BindView(R.id.detection_location)
    EditText detectionLacation;
    @BindView(R.id.detection_project)
    TextView detectionProject;
    @BindView(R.id.oils_layout)
    LinearLayout oilsLayout;
    @BindView(R.id.diesel_layout)
    LinearLayout dieselLayout;
    @BindView(R.id.gasoho_layout)
    LinearLayout gasohoLayout;
    @BindView(R.id.detection_type)
    RecyclerView detectionType;
    @BindView(R.id.oils_type)
    RecyclerView oilsType;
    @BindView(R.id.diesel_type)
    RecyclerView dieselType;
    @BindView(R.id.gasoho_type)
    RecyclerView gasohoType;
    @BindView(R.id.detection_work)
    StringSearchSpinner detectionWork;
    @BindView(R.id.detection_cityview)
    CitySelectView cityView;

    /**
     * The five inspection types shown in the two-column grid; setListData fills it before the
     * adapter is built.
     */
    private List<SelectListBean> mDataList = new ArrayList<>();
    /**
     * Grade options for the first grid; requestData reads each bean's isSelecet flag, so the grid
     * selection state is held in these list objects.
     */
    private List<SelectListBean> mOilsList = new ArrayList<>();
    /**
     * Six diesel grade labels; every label must parse as an int because requestData sends them
     * through Integer.parseInt.
     */
    private List<SelectListBean> mDieselList = new ArrayList<>();
    /**
     * Grade options for the third grid, read the same way as mOilsList.
     */
    private List<SelectListBean> mGasoholList = new ArrayList<>();
    /**
     * Display names in the same index order as oilsData, so a spinner position can index straight
     * into oilsData.
     */
    private List<String> oilsName = new ArrayList<>();
    /**
     * The jyzbh of the chosen station; it defaults to the first station once loaded and must be
     * non-empty for requestData to pass.
     */
    private String oilsWorkName;
    /**
     * Null until requestOilsName succeeds with a non-empty list.
     */
    List<OilsBean> oilsData;

    /**
     * These five flags are set only by the type grid callbacks and decide which sections are
     * shown, which codes go to the dialog and which blocks go into the payload.
     */
    private boolean isSelectOils;                 //是否选择汽油类型
    private boolean isSelectDiese;                //是否选择柴油类型
    private boolean isSelectUrea;                 //是否选择尿素类型
    private boolean isSelectAdditve;              //是否选择添加剂类型
    private boolean isSelectGasohol;              //是否选择乙醇汽油类型
    /**
     * Rebuilt from the flags each time the project dialog is opened, then handed to the dialog.
     */
    public List<Integer> mSelecType = new ArrayList<>();
    /**
     * Each raw list below holds what the dialog returned for one type, and the matching ShowList
     * field holds its labelled display line.
     */
    private String qyList;                        //汽油检测指标项
    String qyShowList = "";                       //汽油检测指标项显示
    private String cyList;                        //柴油检测指标项
    String cyShowList = "";                       //柴油检测指标项显示
    private String cynsList;                      //车用尿素检测指标
    String cynsShowList = "";                     //车用尿素检测显示
    private String tjjList;                       //添加剂检测指标
    String tjjShowList = "";                      //添加剂检测显示
    private String ycqyList;                      //乙醇汽油检测指标
    String ycqyShowList = "";                     //乙醇汽油检测显示
    /**
     * Concatenation of the five display fragments, rebuilt only in the dialog callback; clearing a
     * fragment in a type callback does not touch it until the dialog is confirmed again.
     */
    String showList = "";
    /**
     * address, latitude and longitude stay null until GetAddressActivity returns RESULT_OK, and
     * they are put into the payload as they are.
     */
    private String address;                  //地址
    private String latitude;                  //纬度
    private String longitude;                 //经度
    private String startTime;                 //预约开始时间
    /**
     * Taken from the intent and sent as jssj only in the oils_driver_source payload, unlike the
     * picked end time.
     */
    private String endTime;                   //预约结束时间
    private String id;                        //当前的id
    /**
     * id and number are used only in the oils_driver_source payload.
     */
    private String number;                    //车辆编号
    /**
     * The code compares this extra to the strings "oils_source" and "oils_driver_source"; any
     * other value hides the end-time row and adds neither dataType nor a record block to the
     * payload.
     */
    private String mSource;                   //1--油源监测，2--油品监测

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detection;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

        // Fills the option lists before the adapters below are created, so each grid shows its
        // items on first layout.
        setListData();

        // Asynchronous; the station spinner stays empty until the response arrives.
        requestOilsName();

        Intent intent = getIntent();
        startTime = intent.getStringExtra("test_start_time");
        endTime = intent.getStringExtra("test_end_time");
        id = intent.getStringExtra("test_id");
        number = intent.getStringExtra("test_number");
        // The caller must supply this extra, because equals is called on it directly.
        mSource = intent.getStringExtra("oils_detection_source");

        // Only the oils_source flow lets the user pick an end time.
        if (mSource.equals("oils_source")) {
            endtimeLayout.setVisibility(View.VISIBLE);
        } else {
            endtimeLayout.setVisibility(View.GONE);
        }

        // Opens the address picker at once when both location permissions are held; otherwise it
        // asks for both, and onRequestPermissionsResult opens the picker if both are granted.
        lacationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //没有申请权限
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    //请求权限
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_CODE);
                } else {
                    Intent intent = new Intent(getActivity(), GetAddressActivity.class);
                    startActivityForResult(intent, LOCATION_CODE);
                }
            }
        });

        detectionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second and third arguments are empty here, while the end-time picker passes
                // mTime as the second one.
                TimeSelectView.getInstance()
                        .showTimeSelect(getActivity(), "", "", detectionTime, new TimeSelectView.OnSelectClickListener() {
                            @Override
                            public void onSelect(String time) {
                                detectionTime.setText(time);
                                mTime = time;
                                // Any earlier end time is thrown away when a new start time is
                                // picked, so the end must be picked again; because mTimeYyEndTime
                                // starts null, the first pick also enters this branch and sets it
                                // to "".
                                if (!"".equals(mTimeYyEndTime)){
                                    mTimeYyEndTime = "";
                                    mYyEndTime.setText(mTimeYyEndTime);
                                    mYyEndTime.setHint("请输入时间");
                                }
                            }
                        });
            }
        });

        //检测类型
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns for the five type tiles, which gives three rows.
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        detectionType.setLayoutManager(mGridLayoutManager);
        DetectionTypeAdapter detectionTypeAdapter = new DetectionTypeAdapter(this, mDataList, "two");
        detectionType.setAdapter(detectionTypeAdapter);
        // Each callback records its flag, and unchecking a type clears that type's display
        // fragment; urea and additive have no grade grid, so they only update state.
        detectionTypeAdapter.setOnShowListener(new DetectionTypeAdapter.OnShowListener() {
            @Override
            public void onOilsShow(boolean isShow) {
                isSelectOils = isShow;
                if (isShow) {
                    // Showing the grade grid lets the user pick the grades that requestData
                    // requires for this type.
                    oilsLayout.setVisibility(View.VISIBLE);
                } else {
                    oilsLayout.setVisibility(View.GONE);
                    qyShowList = "";
                }
            }

            @Override
            public void onDieselShow(boolean isShow) {
                isSelectDiese = isShow;
                if (isShow) {
                    dieselLayout.setVisibility(View.VISIBLE);
                } else {
                    dieselLayout.setVisibility(View.GONE);
                    cyShowList = "";
                }

            }

            @Override
            public void onUreaShow(boolean isShow) {
                isSelectUrea = isShow;
                if (!isShow) {
                    cynsShowList = "";
                }
            }

            @Override
            public void onAdditveShow(boolean isShow) {
                isSelectAdditve = isShow;
                if (!isShow) {
                    tjjShowList = "";
                }

            }

            @Override
            public void onGasoholShow(boolean isShow) {
                isSelectGasohol = isShow;
                if (isShow) {
                    gasohoLayout.setVisibility(View.VISIBLE);
                } else {
                    gasohoLayout.setVisibility(View.GONE);
                    ycqyShowList = "";
                }
            }
        });

        // The end time can only be picked after a start time, and mTime is handed to the picker as
        // its second argument.
        mYyEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(mTime)) {
                    TimeSelectView.getInstance()
                            .showTimeSelect(getActivity(), mTime, "", mYyEndTime, new TimeSelectView.OnSelectClickListener() {
                                @Override
                                public void onSelect(String time) {
                                    mYyEndTime.setText(time);
                                    mTimeYyEndTime = time;
                                }
                            });
                } else {
                    ToastUtils.s(getActivity(), "请选择开始时间~");
                }
            }
        });

        detectionWork.setOnSelectedListener(new SearchSpinner.OnSelectedListener() {
            @Override
            public void onSelected(int position) {
                // The position indexes oilsData directly, which works because oilsName was built
                // in the same order.
                oilsWorkName = oilsData.get(position).getJyzbh();
            }
        });

        //汽油
        GridLayoutManager mOilsLayoutManager = new GridLayoutManager(this, 5);
        mOilsLayoutManager.setOrientation(RecyclerView.VERTICAL);
        oilsType.setLayoutManager(mOilsLayoutManager);
        DetectionTypeAdapter oilsAdapter = new DetectionTypeAdapter(this, mOilsList, "five");
        oilsType.setAdapter(oilsAdapter);

        //柴油
        GridLayoutManager mDieseLayoutManager = new GridLayoutManager(this, 5);
        mDieseLayoutManager.setOrientation(RecyclerView.VERTICAL);
        dieselType.setLayoutManager(mDieseLayoutManager);
        DetectionTypeAdapter dieselAdapter = new DetectionTypeAdapter(this, mDieselList, "five");
        dieselType.setAdapter(dieselAdapter);

        //乙醇汽油
        GridLayoutManager mGasoholLayoutManager = new GridLayoutManager(this, 5);
        mGasoholLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gasohoType.setLayoutManager(mGasoholLayoutManager);
        DetectionTypeAdapter gasohoAdapter = new DetectionTypeAdapter(this, mGasoholList, "five");
        gasohoType.setAdapter(gasohoAdapter);

        detectionSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // All validation and the network call happen in requestData.
                requestData();
            }
        });
    }

    /***
     * 接口请求
     * 检测地点
     * */
    private void requestOilsName() {
        // Fills the station spinner from the server; the call is made once, from initView.
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getOilsName("")
                .enqueue(new BaseApiListener<List<OilsBean>>() {
                    @Override
                    protected void onApiSuccess(List<OilsBean> data) {
                        // On a null or empty response the spinner stays empty and oilsWorkName
                        // stays null, so submitting shows the fill-in toast.
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        oilsData = data;
                        for (int i = 0; i < data.size(); i++) {
                            // Builds the names in response order to keep spinner positions aligned
                            // with oilsData.
                            oilsName.add(data.get(i).getJyzmc());
                        }
                        StringMarkSpinnerAdapter adapter = new StringMarkSpinnerAdapter();
                        detectionWork.setAdapter(adapter, oilsName);
                        // Preselects the first station so that the form can be submitted without
                        // touching the spinner.
                        oilsWorkName = oilsData.get(0).getJyzbh();
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage exception) {
                        ToastUtils.s(getActivity(), exception.getMsg());
                    }
                });
    }

    /**
     * Adds the tile labels in display order; grade labels are numeric strings, for example "-35",
     * which requestData later turns into the int -35.
     */
    private void setListData() {
        mDataList.add(new SelectListBean("汽油检测", false));
        mDataList.add(new SelectListBean("柴油检测", false));
        mDataList.add(new SelectListBean("车用尿素检测", false));
        mDataList.add(new SelectListBean("添加检测剂", false));
        mDataList.add(new SelectListBean("乙醇汽油", false));

        mOilsList.add(new SelectListBean("89", false));
        mOilsList.add(new SelectListBean("92", false));
        mOilsList.add(new SelectListBean("95", false));
        mOilsList.add(new SelectListBean("98", false));

        mDieselList.add(new SelectListBean("5", false));
        mDieselList.add(new SelectListBean("0", false));
        mDieselList.add(new SelectListBean("-10", false));
        mDieselList.add(new SelectListBean("-20", false));
        mDieselList.add(new SelectListBean("-35", false));
        mDieselList.add(new SelectListBean("-50", false));

        mGasoholList.add(new SelectListBean("89", false));
        mGasoholList.add(new SelectListBean("92", false));
        mGasoholList.add(new SelectListBean("95", false));
    }

    @OnClick({R.id.detection_project})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detection_project:
                if (mSelecType != null) {
                    mSelecType.clear();
                }
                // At least one type must be checked before the index dialog can open.
                if (!isSelectOils && !isSelectDiese && !isSelectUrea && !isSelectAdditve && !isSelectGasohol) {
                    ToastUtils.s(getActivity(), "请选择检测类型");
                    return;
                }
                // Adds the type codes in this fixed order, 7, 8, 10, 9, 11, each only if its flag
                // is set, and the dialog receives them through requestDatat.
                if (isSelectOils) {
                    mSelecType.add(7);
                }
                if (isSelectDiese) {
                    mSelecType.add(8);
                }
                if (isSelectUrea) {
                    mSelecType.add(10);
                }
                if (isSelectAdditve) {
                    mSelecType.add(9);
                }
                if (isSelectGasohol) {
                    mSelecType.add(11);
                }
                // The callback overwrites all five raw lists each time, but it builds a display
                // fragment only for types that are still checked.
                IndexItemsDialog indexDialog = new IndexItemsDialog(DetectionActivity.this, new IndexItemsDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String qy, String cy, String cyns, String tjj, String ycqy) {
                        qyList = qy;
                        cyList = cy;
                        cynsList = cyns;
                        tjjList = tjj;
                        ycqyList = ycqy;
                        if (isSelectOils) {
                            // For example, with oils and urea checked, qy "A" and cyns "B",
                            // showList becomes "汽油检测：A\n车用尿素检测：B\n", since the other fragments are
                            // empty.
                            qyShowList = "汽油检测：" + qy + "\n";
                        }
                        if (isSelectDiese) {
                            cyShowList = "柴油检测：" + cy + "\n";
                        }
                        if (isSelectUrea) {
                            cynsShowList = "车用尿素检测：" + cyns + "\n";
                        }
                        if (isSelectAdditve) {
                            tjjShowList = "添加剂检测：" + tjj + "\n";
                        }
                        if (isSelectGasohol) {
                            // The gasohol fragment is last in the join, so it has no trailing
                            // newline.
                            ycqyShowList = "乙醇汽油：" + ycqy;
                        }
                        showList = qyShowList + cyShowList + cynsShowList + tjjShowList + ycqyShowList;
                        detectionProject.setText(showList);
                    }
                });
                // The codes are loaded into the dialog before it is shown.
                indexDialog.requestDatat(mSelecType);
                indexDialog.show();
                break;
            default:
                break;
        }
    }

    /***
     * 接口请求
     * 油品检测预约信息提交
     * */
    private void requestData() {
        // The address field is read as typed, so it may differ from the address returned by the
        // picker.
        String workLacation = detectionLacation.getText().toString();
        // Checks the base fields first; an empty showList means the index dialog was never
        // confirmed.
        if (TextUtils.isEmpty(mTime) || TextUtils.isEmpty(oilsWorkName) || TextUtils.isEmpty(workLacation) || "".equals(showList)) {
            ToastUtils.s(getActivity(), "请补全信息");
            return;
        } else {
            if (!isSelectOils && !isSelectDiese && !isSelectUrea && !isSelectAdditve && !isSelectGasohol) {
                ToastUtils.s(getActivity(), "请选择检测类型");
                return;
            } else {
                // Checks run in a fixed type order, and only the first type with an empty item
                // list is reported.
                if (isSelectOils && TextUtils.isEmpty(qyList)) {
                    ToastUtils.s(getActivity(), "请选择汽油检测检测项目");
                    return;
                } else if (isSelectDiese && TextUtils.isEmpty(cyList)) {
                    ToastUtils.s(getActivity(), "请选择柴油检测检测项目");
                    return;
                } else if (isSelectUrea && TextUtils.isEmpty(cynsList)) {
                    ToastUtils.s(getActivity(), "请选择车用尿素检测项目");
                    return;
                } else if (isSelectAdditve && TextUtils.isEmpty(tjjList)) {
                    ToastUtils.s(getActivity(), "请选择添加剂检测项目");
                    return;
                } else if (isSelectGasohol && TextUtils.isEmpty(ycqyList)) {
                    ToastUtils.s(getActivity(), "请选择乙醇汽油检测项目");
                    return;
                }
                // The loop keeps the last selected label and checks only that at least one is
                // selected; for example, with 92 and 95 selected, oilsNum ends as "95".
                String oilsNum = "";
                if (isSelectOils) {
                    for (int i = 0; i < mOilsList.size(); i++) {
                        if (mOilsList.get(i).isSelecet()) {
                            oilsNum = mOilsList.get(i).getName();
                        }
                    }
                    if (TextUtils.isEmpty(oilsNum)) {
                        ToastUtils.s(getActivity(), "请选择汽油指标项");
                        return;
                    }
                }
                String dieselNum = "";
                if (isSelectDiese) {
                    for (int i = 0; i < mDieselList.size(); i++) {
                        if (mDieselList.get(i).isSelecet()) {
                            dieselNum = mDieselList.get(i).getName();
                        }
                    }
                    if (TextUtils.isEmpty(dieselNum)) {
                        ToastUtils.s(getActivity(), "请选择柴油指标项");
                        return;
                    }
                }
                String gasoholNum = "";
                if (isSelectGasohol) {
                    for (int i = 0; i < mGasoholList.size(); i++) {
                        if (mGasoholList.get(i).isSelecet()) {
                            gasoholNum = mGasoholList.get(i).getName();
                        }
                    }
                    if (TextUtils.isEmpty(gasoholNum)) {
                        ToastUtils.s(getActivity(), "请选择乙醇汽油指标项");
                        return;
                    }
                }
                // The body is sent as raw JSON rather than as form fields.
                MediaType type = MediaType.parse("application/json; charset=utf-8");// 创建MediaType
                Map<String, Object> params = new HashMap<>();
                // The record block and dataType depend on the source; oils_source sends the picked
                // end time and the three region codes from cityView under ldjcYyjcxx.
                if (mSource.equals("oils_source")) {
                    params.put("dataType", "1");
                    Map<String, String> ldjcYyjcxx = new HashMap<>();
                    ldjcYyjcxx.put("yysj", mTime);
                    ldjcYyjcxx.put("yyjssj", mTimeYyEndTime);
                    ldjcYyjcxx.put("sjjg", oilsWorkName);
                    ldjcYyjcxx.put("dz", workLacation);
                    ldjcYyjcxx.put("sssf", cityView.getProvinceCode());
                    ldjcYyjcxx.put("ssds", cityView.getCityCode());
                    ldjcYyjcxx.put("ssqx", cityView.getCountyCode());
                    ldjcYyjcxx.put("address", address);
                    ldjcYyjcxx.put("latitude", latitude);
                    ldjcYyjcxx.put("longitude", longitude);
                    params.put("ldjcYyjcxx", ldjcYyjcxx);
                } else if (mSource.equals("oils_driver_source")) {
                    params.put("dataType", "2");
                    Map<String, String> ldjcccYyjcxx = new HashMap<>();
                    ldjcccYyjcxx.put("id", id);
                    ldjcccYyjcxx.put("clbh", number);
                    ldjcccYyjcxx.put("yysj", mTime);
                    ldjcccYyjcxx.put("jssj", endTime);
                    ldjcccYyjcxx.put("sjjg", oilsWorkName);
                    ldjcccYyjcxx.put("dz", workLacation);
                    ldjcccYyjcxx.put("address", address);
                    ldjcccYyjcxx.put("latitude", latitude);
                    ldjcccYyjcxx.put("longitude", longitude);
                    params.put("ldjcYyjccxx", ldjcccYyjcxx);
                }

                // Each grade block sends the selected labels as ints in list order; for example,
                // selecting -10 and -20 gives yhbhList [-10, -20].
                if (isSelectDiese) {
                    Map<String, Object> ldjcCyjc = new HashMap<>();
                    List<Integer> dieselList = new ArrayList<>();
                    for (int i = 0; i < mDieselList.size(); i++) {
                        if (mDieselList.get(i).isSelecet()) {
                            dieselList.add(Integer.parseInt(mDieselList.get(i).getName()));
                        }
                    }
                    ldjcCyjc.put("yhbhList", dieselList);
                    params.put("ldjcCyjc", ldjcCyjc);
                }
                if (isSelectOils) {
                    Map<String, Object> ldjcQyjc = new HashMap<>();
                    List<Integer> oilsList = new ArrayList<>();
                    for (int i = 0; i < mOilsList.size(); i++) {
                        if (mOilsList.get(i).isSelecet()) {
                            oilsList.add(Integer.parseInt(mOilsList.get(i).getName()));
                        }
                    }
                    ldjcQyjc.put("yhbhList", oilsList);
                    params.put("ldjcQyjc", ldjcQyjc);
                }
                // Urea and additive have no grades, so an empty object under their key marks them
                // as selected.
                if (isSelectUrea) {
                    Map<String, Object> ldjcCynsjc = new HashMap<>();
                    params.put("ldjcCynsjc", ldjcCynsjc);
                }
                if (isSelectAdditve) {
                    Map<String, Object> ldjctjj = new HashMap<>();
                    params.put("tjjjc", ldjctjj);
                }
                if (isSelectGasohol) {
                    Map<String, Object> ldjcYcqyjc = new HashMap<>();
                    List<Integer> gasoholList = new ArrayList<>();
                    for (int i = 0; i < mGasoholList.size(); i++) {
                        if (mGasoholList.get(i).isSelecet()) {
                            gasoholList.add(Integer.parseInt(mGasoholList.get(i).getName()));
                        }
                    }
                    ldjcYcqyjc.put("yhbhList", gasoholList);
                    params.put("ldjcYcqyjc", ldjcYcqyjc);
                }

                // All five raw item lists are sent whatever types are checked, because the dialog
                // callback sets every one of them.
                Map<String, String> jcxmDto = new HashMap<>();
                jcxmDto.put("cy", cyList);
                jcxmDto.put("qy", qyList);
                jcxmDto.put("cyns", cynsList);
                jcxmDto.put("tjj", tjjList);
                jcxmDto.put("ycqy", ycqyList);
                params.put("jcxmDto", jcxmDto);

                //创建一个RequestBody
                RequestBody body = RequestBody.create(type, new Gson().toJson(params));
                RetrofitGovernmentUtils.getInstance().create(CommonsApi.class).addDetection(body)
                        .enqueue(new BaseApiListener<String>() {
                            @Override
                            protected void onApiSuccess(String data) {
                                ToastUtils.s(getActivity(), "预约成功~");
                                // Closes the form only after the server accepts it; on failure the
                                // form stays filled so it can be sent again.
                                finish();
                            }

                            @Override
                            protected void onApiFailure(ApiErrorMessage exception) {
                                ToastUtils.s(getActivity(), exception.getMsg());
                            }
                        });
            }
        }
    }

    /***
     * 位置信息返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LOCATION_CODE is also the permission request code. Activity results and permission
        // results arrive through separate callbacks, so the two uses do not mix.
        if (requestCode == LOCATION_CODE && resultCode == RESULT_OK) {
            // Keeps the picker's address and coordinates separate from the editable text, so the
            // payload carries both.
            address = data.getStringExtra("address");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            // Copies the picked address into the field that requestData validates as the work
            // location.
            detectionLacation.setText("" + address);
        }
    }

    /***
     *  位置权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the location request code is handled; other codes are ignored.
        switch (requestCode) {
            case LOCATION_CODE:
                // Index 0 is fine location and index 1 is coarse location, in the order they were
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //获取到权限
                    Intent intent = new Intent(getActivity(), GetAddressActivity.class);
                    startActivityForResult(intent, LOCATION_CODE);
                } else {
                    // shouldShowRequestPermissionRationale returns false once the user has chosen
                    // not to be asked again, so the toast points them to settings; otherwise a
                    // denial shows nothing.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        //提示用户前往设置打开权限
                        ToastUtils.s(getActivity(), "请前往设置界面打开权限~");
                    }
                }

        }
    }

    /**
     * Left empty, because initView does all the setup and loading.
     */
    @Override
    protected void initData() {

    }
}
