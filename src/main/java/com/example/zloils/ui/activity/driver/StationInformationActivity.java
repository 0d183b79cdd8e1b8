/*
 * Lists stations of one of three kinds and lets the user search within the chosen kind. The index
 * picked in a selector dialog becomes type, which is sent with a query string to
 * getStationInformaticaList, and the result goes to the adapter of the vertical RecyclerView.
 * Requests start in three places: on each resume and on each kind selection, both with an empty
 * query, and on a tap of the search icon, with the typed text. onRightClick opens
 * AddStationInformationActivity, and coming back from it resumes this screen, which fetches the
 * list again.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.StationInformaticaListBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.adapter.StationInformaticAdapter;
import com.example.zloils.ui.view.TabSelectorDialog;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StationInformationActivity extends MyActivity {

   private TextView mStationType;
   private EditText mStationOilsName;
   private ImageView mSearch;
   private RecyclerView mStationList;
    private List<String> mDataList = new ArrayList<>();

    private StationInformaticAdapter listAdaper;

    private List<StationInformaticaListBean> mInformaticaList = new ArrayList<>();

    /**
     * Starts at 0, so requests made before any selection use the first kind.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_station_information;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mStationList = findViewById(R.id.station_list);
        mStationOilsName = findViewById(R.id.station_oils_name);
        mStationType = findViewById(R.id.station_type);
        mSearch = findViewById(R.id.station_oils_search);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(RecyclerView.VERTICAL);
        mStationList.setLayoutManager(llm);
        listAdaper = new StationInformaticAdapter(getActivity());
        mStationList.setAdapter(listAdaper);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        startActivity(new Intent(this,AddStationInformationActivity.class));
    }

    @Override
    protected void initData() {
        // The positions must stay 0, 1, 2 in this order. The index chosen in the dialog is stored
        // unchanged as type and sent to the server.
        mDataList.add(0,"加油站");
        mDataList.add(1,"企业自建油库");
        mDataList.add(2,"油罐车");
          mStationType.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {//选择油站
                  new TabSelectorDialog(getActivity(), mDataList, new TabSelectorDialog.OnSlectClick() {
                      @Override
                      public void onSelect(int i) {
                          mStationType.setText(mDataList.get(i));
                          type = i;
                          if(i == 0){
                              mStationOilsName.setHint("请输入加油站名称");
                          }else if(1 == i){
                              mStationOilsName.setHint("请输入油库名称");
                          }else if(2 == i){
                              mStationOilsName.setHint("请输入车牌号");
                          }
                          // The query sent here is empty, so any text already in the box is
                          // ignored until the search icon is tapped, even though the box still
                          // shows it.
                          requestData("");
                      }
                  }).show();
              }
          });

          mSearch.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {//查询
                  // The text is sent as typed, even when empty, together with the current type.
                  String s = mStationOilsName.getText().toString();
                  requestData(s);
              }
          });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches with an empty query, so a filtered list is replaced by the
        // unfiltered one for the same type.
        requestData("");
    }

    private void requestData(String s) {
        RetrofitUtils.getInstance().create(DriverApi.class).getStationInformaticaList(type,s).enqueue(new BaseApiListener<List<StationInformaticaListBean>>() {
            @Override
            protected void onApiSuccess(List<StationInformaticaListBean> data) {
                if(data == null){
                    return;
                }

                // The latest response replaces the field and is passed to addData. A null body
                // returns before this point, so the adapter is not touched.
                mInformaticaList = data;
                listAdaper.addData(mInformaticaList);
            }

            @Override
            protected void onApiFailure(ApiErrorMessage message) {
                ToastUtils.s(getActivity(),message.getMsg());
            }
        });
    }
}
