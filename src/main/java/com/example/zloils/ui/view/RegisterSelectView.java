/*
 * Provides a three-level region picker of province, city and county spinners, each filled from a
 * server request. initData requests the provinces; selecting a province posts its code to fetch
 * that province's cities, and selecting a city posts its code to fetch its counties, so each list
 * depends on the one above it. For each level, a list of names backs the spinner adapter, while a
 * parallel ProvinceBean list keeps the region codes at the same indices. The stored selected
 * positions let callers read the chosen codes through the three getters, which return an empty
 * string before that level's data has arrived.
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
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterSelectView extends LinearLayout {
    private Context mContext;
    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner countySpinner;
    /**
     * Names shown by the province spinner. Index i matches provinceData index i, because both are
     * cleared and refilled from the same response in order.
     */
    private List<String> province = new ArrayList<>();
    private ArrayAdapter<String> provinceAdapter;
    List<ProvinceBean> provinceData;

    private List<String> city = new ArrayList<>();
    private ArrayAdapter<String> cityAdapter;

    List<ProvinceBean> cityData;

    private List<String> county = new ArrayList<>();
    private ArrayAdapter<String> countyAdapter;

    List<ProvinceBean> countyData;

    /**
     * Last positions reported by each spinner. They start at 0 and are not reset when a new list
     * arrives, which is why the city and county getters check them against the list size.
     */
    private int provicePosition;
    private int cityPosition;
    private int countyPosition;
    /**
     * Sets neither mContext nor the spinners: no layout is inflated and no request is sent, so all
     * three getters return an empty string.
     */
    public RegisterSelectView(Context context) {
        super(context);
    }

    public RegisterSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * Order matters: initView looks up the spinners inside the layout inflated here, and initData
     * then attaches listeners to them and starts the first request.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.city_select_view, this);
        initView();
        initData();

    }

    /**
     * Posts a JSON object whose only key, city, holds the given code. The reply replaces the
     * county names and countyData together.
     */
    private void requestDistinctData(String code) {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> city = new HashMap<>();
        city.put("city", code);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(type, gson.toJson(city));
        RetrofitGovernmentUtils
                .getInstance()
                .create(UserApi.class)
                .getDistinct(body)
                .enqueue(new BaseApiListener<List<ProvinceBean>>() {
                    @Override
                    protected void onApiSuccess(List<ProvinceBean> responseBean) {
                        // The name list is refilled in response order, so spinner position i maps
                        // to countyData index i. A null response empties it like an empty one.
                        if (county.size() != 0) {
                            county.clear();
                        }
                        countyData = responseBean == null ? new ArrayList<>() : responseBean;
                        for (int i = 0; i < countyData.size() ; i++) {
                            county.add(countyData.get(i).getRegionName());
                        }
                        // A new adapter over the refilled name list replaces the previous county
                        // adapter on every response.
                        countyAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, county);
                        countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        countySpinner.setAdapter(countyAdapter);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        // The counties of the previous city don't stay selectable.
                        ToastUtils.s(mContext, errorMessage.getMsg());
                        onApiSuccess(null);
                    }
                });
    }

    /**
     * Posts a JSON object whose only key, province, holds the given code. The reply replaces the
     * city names and cityData together.
     */
    private void requestCityData(String code) {
        MediaType type = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> province = new HashMap<>();
        province.put("province", code);
        Gson gson = new Gson();
        RequestBody body = RequestBody.create(type, gson.toJson(province));
        RetrofitGovernmentUtils
                .getInstance()
                .create(UserApi.class)
                .getAllCity(body)
                .enqueue(new BaseApiListener<List<ProvinceBean>>() {
                    @Override
                    protected void onApiSuccess(List<ProvinceBean> responseBean) {
                        // A null or empty city response empties the city list, and with no city to
                        // select the county list is emptied here too.
                        if (city.size() != 0) {
                            city.clear();
                        }
                        cityData = responseBean == null ? new ArrayList<>() : responseBean;
                        for (int i = 0; i < cityData.size() ; i++) {
                            city.add(cityData.get(i).getRegionName());
                        }
                        // Setting the new adapter lets the city spinner report a selection, and
                        // its listener then requests that city's counties. An empty list offers
                        // nothing to select, which is why the county data is cleared by hand
                        // below.
                        cityAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, city);
                        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        citySpinner.setAdapter(cityAdapter);
                        if (cityData.isEmpty()) {
                            county.clear();
                            // countyData becomes the same empty list, so getCountyCode returns an
                            // empty string until a later county response replaces it.
                            countyData = cityData;
                            if (countyAdapter != null) countyAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {
                        // The cities of the previous province don't stay selectable.
                        ToastUtils.s(mContext, errorMessage.getMsg());
                        onApiSuccess(null);
                    }
                });
    }

    /**
     * Sends an empty JSON object. A null or empty reply returns early and keeps whatever provinces
     * are already shown, and a failed request changes nothing.
     */
    private void requestProvinceData() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}");
        RetrofitGovernmentUtils
                .getInstance()
                .create(UserApi.class)
                .getAllProveince(body)
                .enqueue(new BaseApiListener<List<ProvinceBean>>() {
                    @Override
                    protected void onApiSuccess(List<ProvinceBean> responseBean) {
                        if (responseBean == null || responseBean.size() == 0) return;
                        if (province.size() != 0) {
                            province.clear();
                        }
                        // provinceData is assigned only non-empty lists, and only here.
                        provinceData = responseBean;
                        for (int i = 0; i < responseBean.size(); i++) {
                            province.add(provinceData.get(i).getRegionName());
                        }
                        provinceAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, province);
                        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        provinceSpinner.setAdapter(provinceAdapter);
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage errorMessage) {

                    }
                });
    }

    private void initData() {

        requestProvinceData();

        // Province names and provinceData share indices, so the position selects the matching
        // code. provinceData is set before the adapter, so it is filled by the time any selection
        // is reported.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                requestCityData(provinceData.get(position).getRegionCode());
                provicePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Positions index cityData, which was replaced together with the city adapter, so the
        // lookup uses the list that backs the current spinner.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                requestDistinctData(cityData.get(position).getRegionCode());
                cityPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Choosing a county only records the position; no further request follows.
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                countyPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView() {
        provinceSpinner = this.findViewById(R.id.provinceSpinner);
        citySpinner = this.findViewById(R.id.citySpinner);
        countySpinner = this.findViewById(R.id.countySpinner);
    }

    /**
     * Returns the code at the stored province position, or an empty string before any province
     * list has arrived.
     */
    public String getProvinceCode() {
        if (provinceData != null)
            return provinceData.get(provicePosition).getRegionCode();
        return "";
    }

    /**
     * Returns the code at the stored city position, or "" before any city list has arrived or
     * when the province has none.
     */
    public String getCityCode() {
        // Example: after position 4 of a longer list was picked, a new province with three cities
        // still leaves cityPosition at 4 until the spinner reports a new position; 4 < 3 fails, so
        // an empty string is returned instead of indexing past the end.
        if (cityData != null && cityPosition < cityData.size())
            return cityData.get(cityPosition).getRegionCode();
        return "";
    }

    /**
     * Returns the code at the stored county position, or "" before any county list has arrived or
     * when the city has none.
     */
    public String getCountyCode() {
        // The size check covers the same stale-position case for counties, and also the empty list
        // set when a province has no cities.
        if (countyData != null && countyPosition < countyData.size())
            return countyData.get(countyPosition).getRegionCode();
        return "";
    }
}
