/*
 * Shows one contract's details as a single block of text. initView takes the contract number from
 * the "test_result_notarize" extra. requestData posts it as JSON under "htbh" to the government
 * API. On success the callback turns the coded fields into Chinese labels and writes every field,
 * one per line, into mNumberDatat. On failure it only shows a toast with the error message.
 */
package com.example.zloils.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.NotarizeNumberBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContractNumberActivity extends MyActivity {
    /**
     * The single TextView that receives the whole formatted result.
     */
    private TextView mNumberDatat;
    private String mHtbh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_number;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mNumberDatat = findViewById(R.id.notarize_number_data);
        Intent intent = getIntent();
        mHtbh = intent.getStringExtra("test_result_notarize");
    }

    @Override
    protected void initData() {
        requestData();
    }

    private void requestData() {
        // Declares the body as UTF-8 JSON for RequestBody.create.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("htbh",mHtbh);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(mediaType, json);
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getNotarizeNumber(body).enqueue(new BaseApiListener<NotarizeNumberBean>() {
            @Override
            protected void onApiSuccess(NotarizeNumberBean result) {
                // Maps the report delivery code: 0 is self-pickup, 1 is courier, 2 is electronic
                // copy. Any other value gives an empty label.
                int bgjffs = result.getBgjffs();
                String bgjff ;
                if (bgjffs == 0){
                    bgjff = "自取";
                }else if (1 == bgjffs){
                    bgjff = "快递";
                }else if (2 == bgjffs){
                    bgjff = "电子版";
                }else {
                    bgjff = "";
                }
                // Sample status 1 shows "正常" (normal) and anything else "其他" (other). Report time
                // 0 shows "正常" and anything else "加急" (urgent).
                mNumberDatat.setText("合同编号："
                        +result.getHtbh()+"\n委托单位："
                        +result.getWtdw()+"\n通讯地址："
                        +result.getTxdz()+"\n联系人："
                        +result.getLxr()+"\n样品名称："
                        +result.getYpmc()+"\n样品编号："
                        +result.getYpbh()+"\n样品数量："
                        +result.getYpsl()+"\n收样日期："
                        +result.getSyrq()+"\n样品状态："
                        +(1 == result.getYpzt()?"正常":"其他")+"\n进货单位："
                        +result.getJhdw()+"\n进货日期："
                        +result.getJhrq()+"\n检测项目："
                        +result.getJcxm()+"\n检测方法："
                        +result.getJcff()+"\n判定依据："
                        +result.getPdyj()+"\n样品验收情况："
                        +result.getYpysqk()+"\n特殊要求："
                        +result.getTsyq()+"\n报告交付方式："
                        +bgjff+"\n报告时间："
                        +(result.getBgsj()==0?"正常":"加急"));

            }

            @Override
            protected void onApiFailure(ApiErrorMessage error) {
                // Failure is only reported as a toast; the text view keeps its previous content.
                ToastUtils.s(getActivity(), error.getMsg());
            }
        });
    }
}
