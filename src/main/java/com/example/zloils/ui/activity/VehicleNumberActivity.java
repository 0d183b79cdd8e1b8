/*
 * Fetches one sample record from the government API and shows it as text. initView reads the
 * sample number from the launching intent and binds the single TextView, and initData then calls
 * requestData, which relies on both of those fields being set. The request is sent asynchronously.
 * On success fifteen labelled fields are joined into one multi-line string; on failure the API's
 * message is shown in a toast.
 */
package com.example.zloils.ui.activity;

import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.GovernmentApi;
import com.example.zloils.bean.NotarizeSampleOddBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VehicleNumberActivity extends MyActivity {
    private TextView mNumberDatat;

    /**
     * Sample number passed by the caller under the "test_result_sampleOdd" extra; getStringExtra
     * returns null when that extra is missing.
     */
    private String mYpbh;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_number;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mNumberDatat = findViewById(R.id.notarize_sampleodd_data);
        mYpbh = getIntent().getStringExtra("test_result_sampleOdd");
    }

    @Override
    protected void initData() {
        requestData();
    }

    //请求获取拉样单数据
    private void requestData(){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, String> map = new HashMap<>();
        map.put("ypbh",mYpbh);
        // The body is a one-key JSON object; for a sample number 123 it reads {"ypbh":"123"}.
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(map));
        RetrofitGovernmentUtils.getInstance().create(GovernmentApi.class).getNotarizeSampleOdd(requestBody)
                .enqueue(new BaseApiListener<NotarizeSampleOddBean>() {
                    @Override
                    protected void onApiSuccess(NotarizeSampleOddBean notarizeSampleOddBean) {
                        // Fields are separated by "\n" with no trailing newline after the stock
                        // line; any getter returning null is rendered as the text "null" by string
                        // concatenation.
                        mNumberDatat.setText("抽样单编号："+notarizeSampleOddBean.getCydbh()+"\n"+
                                "任务来源："+notarizeSampleOddBean.getWtdw()+"\n"+
                                "受检单位名称："+notarizeSampleOddBean.getSjjg()+"\n"+
                                "通讯地址："+notarizeSampleOddBean.getSjjgtxdz()+"\n"+
                                "法人："+notarizeSampleOddBean.getFr()+"\n"+
                                "联系人："+notarizeSampleOddBean.getSjr()+"\n"+
                                "联系电话："+notarizeSampleOddBean.getSjrlxfs()+"\n"+
                                "样品名称："+notarizeSampleOddBean.getYpmc()+"\n"+
                                "样品编号："+notarizeSampleOddBean.getYpbh()+"\n"+
                                "抽样数量："+notarizeSampleOddBean.getYpsl()+"\n"+
                                "抽样地点："+notarizeSampleOddBean.getCydd()+"\n"+
                                "执行标准："+notarizeSampleOddBean.getPdyj()+"\n"+
                                "进货单位："+notarizeSampleOddBean.getJhdw()+"\n"+
                                "进货日期："+notarizeSampleOddBean.getJhrq()+"\n"+
                                "库存量："+notarizeSampleOddBean.getKcl());
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                        // Failures only toast, so the TextView keeps its layout default text.
                        ToastUtils.s(getActivity(), apiErrorMessage.getMsg());
                    }
                });
    }
}
