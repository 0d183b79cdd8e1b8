/*
 * A composite view of three linked spinners for choosing a province, a city and a county, each
 * filled from a network call that returns region beans carrying a name and a code. The
 * two-argument constructor inflates the spinners, requests the provinces and wires the selection
 * listeners: picking a province requests its cities, and picking a city requests its counties, so
 * each level is refilled asynchronously after the one above it changes. Each level keeps the names
 * shown by its adapter, the beans whose codes the getters read, and the last selected position.
 */
package com.example.zloils.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.UserApi;
import com.example.zloils.bean.ProvinceBean;
import com.example.zloils.net.RetrofitUtils;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CitySelectView extends LinearLayout {
    private Context mContext;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    /**
     * Names shown by each spinner's adapter, kept in the same order as the matching bean list so
     * that one spinner position indexes both lists.
     */
    private List<String> province = new ArrayList<>();
    private List<String> city = new ArrayList<>();
    private List<String> county = new ArrayList<>();
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private ArrayAdapter<String> countyAdapter;
    /**
     * Beans behind each level; each stays null until that level's first response or failure
     * arrives.
     */
    List<ProvinceBean> provinceData;
    List<ProvinceBean> cityData;
    List<ProvinceBean> countyData;
    /**
     * Last selected position per level, written by the spinner listeners and read by the getters;
     * nothing here resets them when a level is refilled.
     */
    private int provicePosition;
    private int cityPosition;
    private int countyPosition;

    public CitySelectView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets mContext, inflates the layout and starts loading; the
     * one-argument constructor leaves the spinners null.
     */
    public CitySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * The layout must be inflated before initView looks the spinners up inside it, and initView
     * must run before initData attaches listeners to those spinners.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.city_select_view, this);
        initView();
        initData();
    }

    /***
     * 请求市、县数据
     * @param code 上级地区编码
     */
    private void requestCityData(String code, String source) {
        // The city and county levels share this method. Source "city" fills the city spinner and
        // any other value fills the county spinner. A null response leaves the current lists
        // untouched; an empty one empties that level, and an empty city level its counties too.
        RetrofitUtils.getInstance().create(UserApi.class)
                .getCity(code)
                .enqueue(new BaseApiListener<List<ProvinceBean>>() {
                    @Override
                    protected void onApiSuccess(List<ProvinceBean> provinceBeans) {
                        if (provinceBeans == null)
                            return;
                        if ("city".equals(source)) {
                            if (city.size() != 0) {
                                city.clear();
                            }
                            // Assigning the response as cityData keeps it in step with the names
                            // just added, so position i in the spinner maps to cityData.get(i).
                            cityData = provinceBeans;
                            for (int i = 0; i < provinceBeans.size(); i++) {
                                city.add(cityData.get(i).getRegionName());
                            }
                            // A new adapter is built over the refreshed names list on every
                            // response, rather than notifying the old adapter.
                            cityAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, city);
                            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            citySpinner.setAdapter(cityAdapter);
                            // With no cities there is no city to select, so no county request
                            // follows and the county level is emptied here directly; the notify is
                            // skipped while no county adapter exists yet.
                            if (provinceBeans.isEmpty()) {
                                county.clear();
                                countyData = provinceBeans;
                                if (countyAdapter != null) countyAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (county.size() != 0) {
                                county.clear();
                            }
                            // Any source other than "city" lands here, and the county level is
                            // refilled by the same steps as the city level.
                            countyData = provinceBeans;
                            for (int i = 0; i < provinceBeans.size(); i++) {
                                county.add(countyData.get(i).getRegionName());
                            }
                            countyAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, county);
                            countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            countySpinner.setAdapter(countyAdapter);
                        }
                    }

                    // A city or county failure shows the server's message and empties that level, so
                    // no entry of the previous region stays selectable.
                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        ToastUtils.s(CitySelectView.this.getContext(), errorMessage.getMsg());
                        // Passing an empty list through onApiSuccess reuses the same source check,
                        // so the failed level is cleared exactly as an empty response would clear
                        // it.
                        onApiSuccess(new ArrayList<>());
                    }
                });
    }

    /***
     * 请求省份数据
     */
    private void requestProvinceData() {
        RetrofitUtils.getInstance().create(UserApi.class)
                .getProveince()
                .enqueue(new BaseApiListener<List<ProvinceBean>>() {
                    @Override
                    protected void onApiSuccess(List<ProvinceBean> provinceBeans) {
                        // Unlike the lower levels, a null or empty province response is ignored,
                        // so any provinces shown earlier stay in place.
                        if (provinceBeans == null || provinceBeans.size() == 0)
                            return;
                        if (province.size() != 0) {
                            province.clear();
                        }
                        provinceData = provinceBeans;
                        for (int i = 0; i < provinceBeans.size(); i++) {
                            province.add(provinceData.get(i).getRegionName());
                        }
                        provinceAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, province);
                        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        provinceSpinner.setAdapter(provinceAdapter);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        // A province failure shows the server's message as a toast.
                        ToastUtils.s(CitySelectView.this.getContext(), errorMessage.getMsg());
                    }
                });
    }

    private void initData() {
        // enqueue returns before the response arrives, so the listeners below are attached before
        // the province adapter is set.
        requestProvinceData();
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取Spinner当前选项
                String value = provinceData.get(position).getRegionCode();
                // The position indexes provinceData because the names and the beans are filled in
                // the same order.
                requestCityData(value, "city");
                provicePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //获取Spinner当前选项
                String value = cityData.get(position).getRegionCode();
                // Each city selection starts its own county request, and whichever response
                // arrives last fills the county spinner.
                requestCityData(value, "county");

                cityPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Selecting a county only records the position; no further request follows.
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //记录Spinner当前选项
                countyPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initView() {
        provinceSpinner = (Spinner) findViewById(R.id.provinceSpinner);
        citySpinner = (Spinner) findViewById(R.id.citySpinner);
        countySpinner = (Spinner) findViewById(R.id.countySpinner);
    }

    /**
     * These getters return the code at the last selected position, or an empty string while that
     * level's data is null or empty. Positions start at 0, so before any selection they return the
     * first entry's code.
     */
    public String getProvinceCode() {
        // provinceData is only ever assigned a non-empty list, so this getter has no size check.
        if (provinceData != null) {
            return provinceData.get(provicePosition).getRegionCode();
        } else {
            return "";
        }
    }

    public String getCityCode() {
        // The size check is needed because cityData can be replaced by a shorter or empty list
        // while cityPosition keeps its old value; for example, position 3 after a refresh to 2
        // cities returns "".
        if (cityData != null && cityPosition < cityData.size()) {
            return cityData.get(cityPosition).getRegionCode();
        } else {
            return "";
        }
    }

    public String getCountyCode() {
        // As with cities, countyData can shrink to empty after an empty city level or a failure
        // while countyPosition keeps its old value.
        if (countyData != null && countyPosition < countyData.size()) {
            return countyData.get(countyPosition).getRegionCode();
        } else {
            return "";
        }
    }
}
