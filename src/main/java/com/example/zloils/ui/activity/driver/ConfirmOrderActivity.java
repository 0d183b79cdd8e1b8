/*
 * Loads one sample order from the server, fills the form with it, lets the user complete the rest
 * and posts the whole form back as JSON. The Intent extras read in initView decide which order
 * requestData loads. The date pickers, radio groups and spinner store their choices in string
 * fields rather than in the views, and commitData reads those fields along with the edit texts. A
 * failed submit leaves the screen open with its input intact. A successful submit shows the
 * server's reply and closes the activity.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.DriverComfirmOrder;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.TimeSelectView;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConfirmOrderActivity extends MyActivity {


    private EditText mWtdw;
    private TextView mHtbl;
    private EditText mWtdzTxdz;
    private EditText mWtdzName;
    private EditText mWtdzPhone;
    private EditText mSjjg;
    private EditText mSjjgTxdz;
    private EditText mFrName;
    private EditText mLxr;
    private EditText mPhone;
    private EditText mJhdw;
    private TextView mJhrq;
    private EditText mKcl;
    private EditText mYpbh;
    private EditText mYpmc;
    private EditText mYpsl;
    private EditText mCydd;
    private TextView mCyrq;
    private EditText mZfry;
    private RadioGroup mYpzt;
    private EditText mMs;
    private EditText mJclx;
    private EditText mJcxm;
    private EditText mJcff;
    private EditText mPdyj;
    private EditText mYpysqk;
    private EditText mTsyq;
    private RadioGroup mBgfs;
    private EditText mYxdz;
    private RadioGroup mBgsj;
    private TextView mJjsj;
    private Spinner mSffk;
    private TextView mCommit;
    private TextView mCommitNext;

    /**
     * Comes from the "confirm_order_id" extra, or 0 when the extra is absent. It is used to load
     * the order and is sent back as "ypid" in text form.
     */
    private int mId;
    /**
     * Comes from the "confirm_authorized" extra and is passed unchanged as the second argument of
     * the load call.
     */
    private String mWtjg;
    /**
     * Holds "1" or "0" from the spinner position and is sent as "sffk". It stays null until the
     * spinner reports a selection.
     */
    private String isPay;
    /**
     * Only the mBgfs radio listener sets this, to "0", "1" or "2". It stays null if no button is
     * ever checked.
     */
    private String mSelectBgfs;
    private String mSelectBgsj;
    /**
     * Only the mJjsj date picker callback sets this, and it is sent as "jjrq".
     */
    private String mSelectJjsj;
    private LinearLayout mJisjLayout;
    private LinearLayout mYxdzLayout;
    /**
     * Only the mJhrq picker callback sets this, and it is sent as "jhrq".
     */
    private String mJhrqTime;
    private LinearLayout mMsLayout;
    /**
     * The mYpzt radio listener sets this to "1" for the button labelled 正常 and to "0" for any
     * other button.
     */
    private String mSelectYpzt;
    /**
     * Only the mCyrq picker sets this. commitData requires it to be non-null and non-empty, and
     * sends it as "syrq".
     */
    private String mCyrqTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // When the caller passes no id, the default is 0 and requestData then asks the server for
        // id 0.
        mId = intent.getIntExtra("confirm_order_id", 0);
        mWtjg = intent.getStringExtra("confirm_authorized");
        mHtbl = findViewById(R.id.comfirm_order_htbh);
        mWtdw = findViewById(R.id.comfirm_order_wtdz);
        mWtdzTxdz = findViewById(R.id.comfirm_order_wtdz_txdz);
        mWtdzName = findViewById(R.id.comfirm_order_wtdz_name);
        mWtdzPhone = findViewById(R.id.comfirm_order_wtdz_phone);
        mSjjg = findViewById(R.id.comfirm_order_sjjg);
        mSjjgTxdz = findViewById(R.id.comfirm_order_sjjg_txdz);
        mFrName = findViewById(R.id.comfirm_order_fr_name);
        mLxr = findViewById(R.id.comfirm_order_lxr);
        mPhone = findViewById(R.id.comfirm_order_phone);
        mJhdw = findViewById(R.id.comfirm_order_jhdw);
        mJhrq = findViewById(R.id.comfirm_order_jhrq);
        mKcl = findViewById(R.id.comfirm_order_kcl);
        mYpbh = findViewById(R.id.comfirm_order_ypbh);
        mYpmc = findViewById(R.id.comfirm_order_ypmc);
        mYpsl = findViewById(R.id.comfirm_order_ypsl);
        mCydd = findViewById(R.id.comfirm_order_cydd);
        mCyrq = findViewById(R.id.comfirm_order_cyrq);
        mZfry = findViewById(R.id.comfirm_order_zfry);
        mYpzt = findViewById(R.id.comfirm_order_ypzt);
        mMs = findViewById(R.id.comfirm_order_ms);
        mMsLayout = findViewById(R.id.ms_layout);
        mJclx = findViewById(R.id.comfirm_order_jclx);
        mJcxm = findViewById(R.id.comfirm_order_jcxm);
        mJcff = findViewById(R.id.comfirm_order_jcff);
        mPdyj = findViewById(R.id.comfirm_order_pdyj);
        mYpysqk = findViewById(R.id.comfirm_order_ypysqk);
        mTsyq = findViewById(R.id.comfirm_order_tsyq);
        mBgfs = findViewById(R.id.comfirm_order_bgjffs);
        mYxdz = findViewById(R.id.comfirm_order_yxdz);
        mYxdzLayout = findViewById(R.id.yxdz_layout);
        mBgsj = findViewById(R.id.comfirm_order_bgsj);
        mJjsj = findViewById(R.id.comfirm_order_jjsj);
        mJisjLayout = findViewById(R.id.jjsj_layout);
        mSffk = findViewById(R.id.comfirm_order_sffk);
        mCommit = findViewById(R.id.commit);
        mCommitNext = findViewById(R.id.commit_next);

        // 下拉选择器
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mItems);
        // The spinner rows come from mItems, so position 0 is the first label and position 1 the
        // second.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSffk.setAdapter(adapter);
        mSffk.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Position 0 maps to "1" and position 1 maps to "0". These strings go out
                // unchanged as "sffk".
                if (0 == position) {
                    isPay = "1";
                } else if (1 == position) {
                    isPay = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 是否付款选项
    String[] mItems = {"是", "否"};


    @Override
    protected void initData() {
        // The load starts before the listeners are attached. Its response arrives asynchronously
        // and overwrites the fields it covers, including any text typed in the meantime.
        requestData();
        mCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitData();
            }
        });

        mJhrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback writes the chosen date to mJhrqTime as well as to the view, because
                // commitData sends the field and not the TextView text.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mJhrq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        mJhrqTime = time;
                        mJhrq.setText(time);
                    }
                });
            }
        });

        mCyrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mCyrq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        mCyrqTime = time;
                        mCyrq.setText(time);
                    }
                });
            }
        });

        mYpzt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button is looked up by id and classified by its label text, so
                // changing a label in the layout changes the code that is sent.
                RadioButton radioButton = findViewById(checkedId);
                String type = radioButton.getText().toString();
                if ("正常".equals(type)) {
                    mSelectYpzt = "1";
                    // Hiding the description row does not clear mMs, so commitData still sends its
                    // text as "ms".
                    mMsLayout.setVisibility(View.GONE);
                } else {
                    mSelectYpzt = "0";
                    mMsLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mBgfs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                String type = radioButton.getText().toString();
                // 自取 gives "0", 快递 gives "1" and 电子版 gives "2", and only 电子版 shows the address
                // row. A label that matches none of them keeps the previous code, and a hidden
                // address row still has its text sent as "yxdz".
                if ("自取".equals(type)) {
                    mSelectBgfs = "0";
                    mYxdzLayout.setVisibility(View.GONE);
                } else if ("快递".equals(type)) {
                    mSelectBgfs = "1";
                    mYxdzLayout.setVisibility(View.GONE);
                } else if ("电子版".equals(type)) {
                    mSelectBgfs = "2";
                    mYxdzLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mBgsj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = findViewById(checkedId);
                String type = radioButton.getText().toString();
                // 正常 gives "0" and hides the date row, and any other label gives "1" and shows it.
                // mSelectJjsj keeps its last picked value in both cases.
                if ("正常".equals(type)) {
                    mSelectBgsj = "0";
                    mJisjLayout.setVisibility(View.GONE);
                } else {
                    mSelectBgsj = "1";
                    mJisjLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        mJjsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mJjsj, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String time) {
                        mSelectJjsj = time;
                        mJjsj.setText(time);
                    }
                });
            }
        });

    }


    /**
     * 请求数据
     */
    private void requestData() {
        // Requests the order for mId and mWtjg and copies the returned fields into the form. A
        // null body returns early and leaves the form unfilled.
        RetrofitUtils.getInstance().create(DriverApi.class).getDriverComfirmData(mId, mWtjg)
                .enqueue(new BaseApiListener<DriverComfirmOrder>() {
                    @Override
                    protected void onApiSuccess(DriverComfirmOrder bean) {
                        if (bean == null) {
                            return;
                        }
                        String htbh = bean.getHtbh();
                        mHtbl.setText(htbh);
                        String wtdw = bean.getWtdw();
                        mWtdw.setText(wtdw);
                        mWtdzName.setText(bean.getLxr());
                        mWtdzPhone.setText(bean.getPhone());
                        mSjjg.setText(bean.getSjjg());
                        mWtdzTxdz.setText(bean.getTxdz());
                        mYpbh.setText(bean.getYpbh());
                        // 检测类型 1： 汽油2：柴油3：车用尿素4：添加剂5乙醇汽油
                        String jclx = bean.getJclx();
                        // The code sets both the type label and the pdyj text, so "3" shows 车用尿素
                        // together with its standard. Any other code, including null, blanks both
                        // fields. Because pdyj is required in commitData, the user must then type
                        // it before submitting.
                        if ("1".equals(jclx)) {
                            mJclx.setText("汽油");
                            mPdyj.setText("GB17930-2016车用汽油");
                        } else if ("2".equals(jclx)) {
                            mJclx.setText("柴油");
                            mPdyj.setText("GB19147-2016 车用柴油");
                        } else if ("3".equals(jclx)) {
                            mJclx.setText("车用尿素");
                            mPdyj.setText("GB29518-2013 柴油发动机氮氧化物还原剂 尿素水溶液（AUS 32）");
                        } else if ("4".equals(jclx)) {
                            mJclx.setText("添加剂");
                            mPdyj.setText("GB19592-2019 车用汽油清净剂");
                        } else if ("5".equals(jclx)) {
                            mJclx.setText("乙醇汽油");
                            mPdyj.setText("GB18351-2017 车用乙醇汽油（E10）");
                        } else {
                            mJclx.setText("");
                            mPdyj.setText("");
                        }
                        mJcxm.setText(bean.getJcxm());
                        mSjjgTxdz.setText(bean.getSjjgtxdz());
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage msg) {
                        // A failure only shows the server message, and the form keeps whatever it
                        // already held.
                        ToastUtils.s(getActivity(), msg.getMsg());
                    }
                });
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // Reads every field as text and stops with a toast if any required one is empty. It then
        // converts the type label back to its code and posts the JSON body.
        String wtdzName = mWtdzName.getText().toString();
        String wtdzPhone = mWtdzPhone.getText().toString();
        String wtdw = mWtdw.getText().toString();
        String sjjg = mSjjg.getText().toString();
        String sjjgTxdz = mSjjgTxdz.getText().toString();
        String frName = mFrName.getText().toString();
        String lxr = mLxr.getText().toString();
        String phone = mPhone.getText().toString();
        String jhdw = mJhdw.getText().toString();
        String kcl = mKcl.getText().toString();
        String ypbh = mYpbh.getText().toString();
        String ypmc = mYpmc.getText().toString();
        String ypsl = mYpsl.getText().toString();
        String cydd = mCydd.getText().toString();
        String zfry = mZfry.getText().toString();
        String jclx = mJclx.getText().toString();
        String jcxm = mJcxm.getText().toString();
        String jcff = mJcff.getText().toString();
        String pdyj = mPdyj.getText().toString();
        String ypysqk = mYpysqk.getText().toString();
        String tsyq = mTsyq.getText().toString();
        String txdz = mWtdzTxdz.getText().toString();
        String htbh = mHtbl.getText().toString();
        String ms = mMs.getText().toString();
        String yxdz = mYxdz.getText().toString();
        // Text that contains only spaces passes this check, because isEmpty tests length only.
        if (txdz.isEmpty() || frName.isEmpty() || lxr.isEmpty() || phone.isEmpty() || jhdw.isEmpty()
                || kcl.isEmpty() || ypmc.isEmpty() || ypsl.isEmpty() || cydd.isEmpty()
                || mCyrqTime == null || mCyrqTime.isEmpty() || zfry.isEmpty()
                || ypysqk.isEmpty() || pdyj.isEmpty()) {
            ToastUtils.s(getActivity(), "请补全信息");
            return;
        }
        // Reverse of the mapping in requestData, e.g. "车用尿素" gives 3; an unmatched label leaves 0.
        int jclxId = 0;

        // A type label typed by hand must match one of these five exactly, so "柴油" gives 2 and any
        // other text goes out as 0.
        if ("汽油".equals(jclx)) {
            jclxId = 1;
        } else if ("柴油".equals(jclx)) {
            jclxId = 2;
        } else if ("车用尿素".equals(jclx)) {
            jclxId = 3;
        } else if ("添加剂".equals(jclx)) {
            jclxId = 4;
        } else if ("乙醇汽油".equals(jclx)) {
            jclxId = 5;
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> paramsMap = new HashMap<>();
        // ypid is sent as text, so mId 12 becomes "12", while jclx below goes out as a JSON
        // number.
        paramsMap.put("ypid", mId + "");
        paramsMap.put("htbh", htbh);
        paramsMap.put("wtdw", wtdw);
        paramsMap.put("txdz", txdz);
        paramsMap.put("lxr", wtdzName);
        paramsMap.put("lxfs", wtdzPhone);
        paramsMap.put("sjjg", sjjg);
        paramsMap.put("sjjgtxdz", sjjgTxdz);
        paramsMap.put("fr", frName);
        paramsMap.put("sjr", lxr);
        paramsMap.put("sjrlxfs", phone);
        paramsMap.put("jhdw", jhdw);
        paramsMap.put("jhrq", mJhrqTime);
        paramsMap.put("kcl", kcl);
        paramsMap.put("ypbh", ypbh);
        paramsMap.put("ypmc", ypmc);
        paramsMap.put("ypsl", ypsl);
        paramsMap.put("cydd", cydd);
        paramsMap.put("syrq", mCyrqTime);
        paramsMap.put("zfry", zfry);
        paramsMap.put("ms", ms);
        // The radio and spinner values are null when nothing was chosen, and they are put into the
        // map as they are.
        paramsMap.put("ypzt", mSelectYpzt);
        paramsMap.put("jclx", jclxId);
        paramsMap.put("jcxm", jcxm);
        paramsMap.put("jcff", jcff);
        paramsMap.put("pdyj", pdyj);
        paramsMap.put("ypysqk", ypysqk);
        paramsMap.put("tsyq", tsyq);
        paramsMap.put("bgjffs", mSelectBgfs);
        paramsMap.put("yxdz", yxdz);
        paramsMap.put("bgsj", mSelectBgsj);
        paramsMap.put("jjrq", mSelectJjsj);
        paramsMap.put("sffk", isPay);
        // Gson turns the map into the request body, which is sent with the UTF-8 JSON media type
        // built above.
        RequestBody requestBody = RequestBody.create(mediaType, new Gson().toJson(paramsMap));
        RetrofitUtils.getInstance().create(DriverApi.class).commotDriverComfirmData(requestBody)
                .enqueue(new BaseApiListener<String>() {
                    @Override
                    protected void onApiSuccess(String bean) {
                        // On success the server's returned string is shown as a toast and the
                        // activity then closes.
                        ToastUtils.s(getActivity(), bean);
                        finish();
                    }

                    @Override
                    protected void onApiFailure(ApiErrorMessage msg) {
                        ToastUtils.s(getActivity(), msg.getMsg());
                    }
                });
    }
}
