/*
 * Builds a form that records a fuel-sample test on a motor vehicle and posts it as one JSON body.
 * The Baidu OCR SDK reads a photographed vehicle license and fills part of the form, and four
 * required image URLs arrive over EventBus. initView binds the views and reads the test id, number
 * and time window from the launching Intent. It also wires the spinners and date pickers, which
 * write into the m-prefixed string fields, and then starts OCR authentication. The title's right
 * button opens the SDK camera; onActivityResult passes the saved photo to recVehicleCard, and
 * jsonMsgAnalysis copies the recognised values into the form. initData wires the upload, preview,
 * submit and close buttons, and requestData validates the shared fields and builds the payload;
 * the fuel code A or B decides which grade, index list and result map are sent.
 */
package com.example.zloils.ui.activity.government;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.CommonsApi;
import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.ui.view.CitySelectView;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.IndexItemsDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.FileUploadingUtil;
import com.example.zloils.utils.FileUtil;
import com.example.zloils.utils.NoDoubleClickListener;
import com.example.zloils.utils.StringUtils;
import com.example.zloils.utils.TimeUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AddDetectionActivity extends MyActivity {
    /**
     * Form views looked up by id in initView. requestData reads mCydd, mYpmc, mCph, mClpp, mVin,
     * mFdjhm, mLxrdh, mScjydd and mCcdlrq directly as text. The spinners and the other date views
     * only feed the string fields below through their listeners.
     */
    private TextView mJcdw;
    private EditText mCydd;
    private TextView mCysj;
    private EditText mYpmc;
    private EditText mCph;
    private Spinner mRylx;
    private Spinner mQyYh;
    private Spinner mCyYh;
    private LinearLayout mQyLayout;
    private LinearLayout mCyLayout;
    private EditText mClpp;
    private Spinner mCllx;
    private EditText mVin;
    private EditText mFdjhm;
    private TextView mCcdlrq;
    private TextView mKssyrq;
    private EditText mLxrdh;
    private Spinner mSfdl;
    private EditText mScjydd;
    private TextView mScjysj;
    private TextView mJczb;
    private CitySelectView mCityView;
    private TextView mSure;
    private TextView mClose;

    /**
     * 检测类型
     */
    private String mTypeJcdx = "1";

    /**
     * 采样时间
     */
    private String mTimeCysj = "";

    /**
     * 燃油类型
     */
    private String mTypeRylx = "";

    /**
     * 汽油牌号
     */
    private String mTypeQyYh = "";

    /**
     * 柴油牌号
     */
    private String mTypeCyYh = "";

    /**
     * 车辆类型
     */
    private String mClType;

    /**
     * MIL灯是否点亮（是 1，否 0）
     */
    private String mTypeSfdl;

    /**
     * 初次登记日期
     */
    private String mTimeCcsyrq = "";

    /**
     * 开始使用日期
     */
    private String mTimeKssyrq = "";

    /**
     * 生成交样时间
     */
    private String mTimeScjysj = "";

    /**
     * Copied from the launching Intent extras test_start_time, test_end_time, test_id and
     * test_number in initView. They are sent unchanged inside ldjccJcxqDto, are null if an extra
     * is absent, and requestData does not check them.
     */
    private String startTime;
    private String endTime;
    private String id;
    private String number;

    /**
     * Spinner labels. For grades and vehicle type the listeners store the selected label itself,
     * so the payload carries values such as 95 or 货车. For fuel type and the MIL lamp only the
     * position matters, mapped to A/B and 1/0.
     */
    String[] mItems = {"机动车油品","非道路机械油品","油站油品"};
    String[] mItemsRylx = {"汽油", "柴油"};
    String[] mItemsSfdl = {"是", "否"};
    String[] mItemsQyYh = {"89", "92", "95", "98"};
    /**
     * Diesel grades include negative values such as -10; they are stored and sent as strings and
     * are never parsed.
     */
    String[] mItemsCyYh = {"5", "0", "-10", "-20", "-35", "-50"};
    String[] mItemsCyType = {"半挂车","全挂车","货车","客车","牵引车","作业车","其它"};

    /**
     * 汽油请求到的检查指标
     */
    private String mQyList;
    /**
     * 柴油请求到的检查指标
     */
    private String mCyList;

    /**
     * Bound by ButterKnife in onCreate, not looked up in initView. Each commit_ button opens the
     * uploader, and each show_ button previews the matching mImgUrl_ field.
     */
    @BindView(R.id.show_detection_wg)
    TextView mShowDetectionWg;
    @BindView(R.id.commit_detection_wg)
    TextView mCommitDetectionWg;
    @BindView(R.id.show_detection_xsz)
    TextView mShowDetectionXsz;
    @BindView(R.id.commit_detection_xsz)
    TextView mCommitDetectionXsz;
    @BindView(R.id.show_detection_hbscqd)
    TextView mShowDetectionHbscqd;
    @BindView(R.id.commit_detection_hbscqd)
    TextView mCommitDetectionHbscqd;
    @BindView(R.id.show_detection_cyjcdd)
    TextView mShowDetectionCyjcdd;
    @BindView(R.id.commit_detection_cyjcdd)
    TextView mCommitDetectionCyjcdd;

    /**
     * Uploaded image URLs for appearance with plate, driving license, environmental list and
     * sampling order, in that order. Only onEvent sets them, and all four must be non-empty before
     * requestData submits.
     */
    private String mImgUrl_1;
    private String mImgUrl_2;
    private String mImgUrl_3;
    private String mImgUrl_4;




    /**
     * Opens the SDK camera to photograph the vehicle license. The picture is written to
     * FileUtil.getSaveFile, the same path onActivityResult rebuilds and reads back, so both must
     * keep resolving to the same file.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }

    /**
     * Log tag shared by all OCR callbacks in this class.
     */
    private static final String TAG = "BAIDU---";

    //行驶证识别
    private void initAccessTokenWithAkSk() {
        // Authenticates the OCR SDK with a key pair. initLicense runs only on success, so the
        // camera's native helper is started after a token exists. Both outcomes are only logged,
        // and the user sees nothing from this step.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                initLicense();
                Log.d(TAG, "onResult: "+result.toString());
                // The log line is posted through runOnUiThread; neither callback touches a view.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "行驶证识别初始化认证成功");
                    }
                });
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();//初始化认证失败
                Log.d(TAG, "初始化认证失败原因onError: "+error.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "行驶证识别程序-初始化认证失败");
                    }
                });
            }
        }, getActivity().getApplicationContext(), "YOUR_API_KEY",// 应用的终端密钥
                "YOUR_SECRET_KEY");// 应用的创建时生成的秘钥
    }

    /**
     * Starts the camera's native helper with the licence held by the OCR singleton. Error codes
     * 10, 11 and 12 map to fixed messages, and any other code is logged as its own number.
     * Whatever the message, it is only written to the log.
     */
    private void initLicense() {
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "百度文字识别~初始化错误原因："+msg);
                            }
                        });
                    }
                });
    }

    /**
     * Request code that ties the camera launch in onRightClick to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 2004;

    /**
     * Sends the photo at filePath to the SDK's vehicle-license recognition. On success the raw
     * JSON goes to jsonMsgAnalysis. On failure a toast is shown and the form keeps its current
     * values.
     */
    private void recVehicleCard(String filePath) {
        // 行驶证识别参数设置
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        // 调用行驶证识别服务
        OCR.getInstance(this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                // 调用成功，返回OcrResponseResult对象
                String jsonRes = result.getJsonRes();
                //显示识别数据结果
                Log.d(TAG, "识别数据结果："+jsonRes);
                // Parsing and view updates happen directly in this callback, so the form is filled
                // as soon as the result arrives.
                jsonMsgAnalysis(jsonRes);
            }
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                ToastUtils.s(getActivity(),"行驶证文字识别-失败");
            }
        });
    }

    /**
     * json数据解析
     * @param jsonData
     */
    private void jsonMsgAnalysis(String jsonData) {
        // Every entry is read before any view changes. A missing words_result or missing entry
        // therefore jumps straight to the outer catch, and the form keeps its earlier values
        // rather than being half filled.
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject wordsInfo = jsonObject.getJSONObject("words_result");

            String vinStr = wordsInfo.getJSONObject("车辆识别代号").getString("words");
            // 以下字段未使用，缺失时同样视为读取失败
            wordsInfo.getJSONObject("住址").getString("words");
            wordsInfo.getJSONObject("车辆类型").getString("words");
            wordsInfo.getJSONObject("所有人").getString("words");
            String license_num = wordsInfo.getJSONObject("号牌号码").getString("words");
            String brandModel = wordsInfo.getJSONObject("品牌型号").getString("words");
            String engineNumber = wordsInfo.getJSONObject("发动机号码").getString("words");
            // The register date is expected to start with eight digits, yyyyMMdd; 20150312 becomes
            // 2015-03-12 00:00:00. A shorter string throws inside the inner try, leaving
            // registerTime empty. The other fields are still filled, and mCcdlrq is set to an
            // empty string.
            String register_time = wordsInfo.getJSONObject("注册日期").getString("words");
            String registerTime = "";
            try {
                String year = register_time.substring(0,4);
                String month = register_time.substring(4,6);
                String day = register_time.substring(6,8);
                registerTime = year+"-"+month+"-"+day+" 00:00:00";
            }catch (Exception e){

            }

            // Recognised values overwrite whatever the user had typed into these five views.
            mCph.setText(license_num);
            mFdjhm.setText(engineNumber);
            // The VIN is upper-cased; the other values go in exactly as recognised.
            mVin.setText(vinStr.toUpperCase());
            mClpp.setText(brandModel);
            // Only the text view receives the date. requestData reads it back into mTimeCcsyrq at
            // submit time, which is why this view's picker never writes that field.
            mCcdlrq.setText(registerTime);

        } catch (Exception e) {
            ToastUtils.s(getActivity(),"读取行驶证信息失败！");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_detection;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    /**
     * Looks up the form views, loads the Intent extras, preselects the sampling time and installs
     * the listeners that keep the string fields in step with the widgets. It then starts OCR
     * authentication.
     */
    @Override
    protected void initView() {
        mJcdw = findViewById(R.id.add_detection_jcdw);
        mCydd = findViewById(R.id.add_detection_cydd);
        mCysj = findViewById(R.id.add_detection_cysj);
        mYpmc = findViewById(R.id.add_detection_ypmc);
        mCph = findViewById(R.id.add_detection_cph);
        mRylx = findViewById(R.id.add_detection_rylx);
        mQyYh = findViewById(R.id.add_detection_qyyh);
        mCyYh = findViewById(R.id.add_detection_cyyh);
        mQyLayout = findViewById(R.id.qy_yh);
        mCyLayout = findViewById(R.id.cy_yh);
        mClpp = findViewById(R.id.add_detection_clpp);
        mCllx = findViewById(R.id.add_detection_cllx);
        mVin = findViewById(R.id.add_detection_vin);
        mFdjhm = findViewById(R.id.add_detection_fdjhm);
        mCcdlrq = findViewById(R.id.add_detection_ccdjrq);
        mKssyrq = findViewById(R.id.add_detection_kssysj);
        mLxrdh = findViewById(R.id.add_detection_lxrdh);
        mSfdl = findViewById(R.id.add_detection_sfdl);
        mScjydd = findViewById(R.id.add_detection_scjydd);
        mScjysj = findViewById(R.id.add_detection_scjysj);
        mJczb = findViewById(R.id.add_detection_jczb);
        mCityView = findViewById(R.id.detection_city_view);
        mSure = findViewById(R.id.sure);
        mClose = findViewById(R.id.close);

        Intent intent = getIntent();
        startTime = intent.getStringExtra("test_start_time");
        endTime = intent.getStringExtra("test_end_time");
        id = intent.getStringExtra("test_id");
        number = intent.getStringExtra("test_number");

        // The sampling time starts as the current time, both on screen and in mTimeCysj, so it
        // passes validation without a pick.
        mCysj.setText(TimeUtils.getCurrentTime());
        mTimeCysj = TimeUtils.getCurrentTime();

        // Each date picker callback here writes both the field sent to the server and the visible
        // text. requestData checks the field, not the text.
        mCysj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mCysj, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String str) {
                        mTimeCysj = str;
                        mCysj.setText(str);
                    }
                });
            }
        });

        ArrayAdapter<String> rylyAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsRylx);
        rylyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRylx.setAdapter(rylyAdapter);
        // Position 0 is petrol (code A) and shows the petrol grade row; any other position is
        // diesel (B) and shows the diesel row. Switching clears the other fuel's stored index list
        // and the index text, so an index chosen for one fuel is not sent for the other. The
        // spinner reports its initial selection, so mTypeRylx normally becomes A before the user
        // acts.
        mRylx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i == 0){
                    mTypeRylx = "A";
                    mQyLayout.setVisibility(View.VISIBLE);
                    mCyLayout.setVisibility(View.GONE);
                    // A null list also counts as not equal to an empty string. On the first
                    // selection, with both lists still null, the index text is reset and the list
                    // becomes an empty string.
                    if (!"".equals(mCyList)){
                        mCyList = "";
                        mJczb.setText("");
                        mJczb.setHint("请选择检测指标");
                    }
                }else{
                    mTypeRylx = "B";
                    mQyLayout.setVisibility(View.GONE);
                    mCyLayout.setVisibility(View.VISIBLE);
                    if (!"".equals(mQyList)){
                        mQyList = "";
                        mJczb.setText("");
                        mJczb.setHint("请选择检测指标");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> qyyhAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsQyYh);
        qyyhAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mQyYh.setAdapter(qyyhAdapter);
        // Stores the label at position i; position 2 gives 95. requestData sends it as yh only
        // when the fuel code is A.
        mQyYh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    mTypeQyYh = mItemsQyYh[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        ArrayAdapter<String> cyyhAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsCyYh);
        cyyhAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCyYh.setAdapter(cyyhAdapter);
        // Stores the label at position i; position 2 gives -10. It is sent as yh only when the
        // fuel code is not A.
        mCyYh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mTypeCyYh = mItemsCyYh[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Only the visible text is set here; requestData copies it into mTimeCcsyrq at submit.
        // OCR-filled and picked dates therefore take the same path.
        mCcdlrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimeSelectView.getInstance().showTimeSelect(getActivity(), mCcdlrq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String str) {
                        mCcdlrq.setText(str);
                    }
                });
            }
        });

        // Both the start-of-use field and its text are set; the field is checked non-empty in
        // requestData.
        mKssyrq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimeSelectView.getInstance().showTimeSelect(getActivity(), mKssyrq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String str) {
                        mTimeKssyrq = str;
                        mKssyrq.setText(str);
                    }
                });
            }
        });

        ArrayAdapter<String> sfdlAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsSfdl);
        sfdlAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSfdl.setAdapter(sfdlAdapter);
        mSfdl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 (是) gives 1 and position 1 (否) gives 0, which is sent as mildsfkq.
                if (i == 0){
                    mTypeSfdl = "1";
                }else{
                    mTypeSfdl = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mScjysj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                TimeSelectView.getInstance().showTimeSelect(getActivity(), mScjysj, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String str) {
                        mTimeScjysj = str;
                        mScjysj.setText(str);
                    }
                });
            }
        });

        // Opens the index picker preloaded with one group id: 7 for fuel code A and 8 otherwise.
        // Only the list for the current fuel is kept, so the other values passed to onSelect are
        // ignored.
        mJczb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexItemsDialog dialog = new IndexItemsDialog(getActivity(), new IndexItemsDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String qyItems, String cyItems, String kyItems, String ryItems, String qtItems) {
                        // The chosen string is stored and shown. requestData later requires the
                        // stored list for the current fuel to be non-empty.
                        if ("A".equals(mTypeRylx)){
                            mQyList = qyItems;
                            mJczb.setText(qyItems);
                        }else{
                            mCyList = cyItems;
                            mJczb.setText(cyItems);
                        }
                    }
                });
                List<Integer> list = new ArrayList<>();
                if ("A".equals(mTypeRylx)) {
                    list.add(7);
                }else{
                    list.add(8);
                }
                // requestDatat receives the single-element list built above before the dialog is
                // shown.
                dialog.requestDatat(list);
                dialog.show();
            }
        });

        ArrayAdapter<String> cyTypeAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsCyType);
        cyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCllx.setAdapter(cyTypeAdapter);
        // Stores the label itself, so position 2 sends 货车 as cllx. mClType stays null until a
        // selection is reported.
        mCllx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mClType = mItemsCyType[i];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Authentication only starts here and completes in its callbacks; nothing in the form
        // waits for it.
        initAccessTokenWithAkSk();
    }

    /**
     * Wires the four upload and preview pairs, submit and close. Each upload starts
     * FileUploadingUtil with a source tag, and the URL returns through onEvent with that tag. The
     * tag passed here must therefore match a case in onEvent.
     */
    @Override
    protected void initData() {

        //外观上传
        mCommitDetectionWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_1);
                startActivity(intent);
            }
        });

        //外观查看
        mShowDetectionWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview works only after onEvent has stored a URL for this slot; otherwise the
                // user is asked to upload first. The other three preview buttons follow the same
                // rule for their own slots.
                if (!TextUtils.isEmpty(mImgUrl_1)){
                    new ImageViewDialog(getActivity(),mImgUrl_1).show();
                }else{
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });

        //行驶证上传
        mCommitDetectionXsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_2);
                startActivity(intent);
            }
        });

        //行驶证查看
        mShowDetectionXsz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mImgUrl_2)){
                    new ImageViewDialog(getActivity(),mImgUrl_2).show();
                }else{
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });

        //环保上传
        mCommitDetectionHbscqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_3);
                startActivity(intent);
            }
        });

        //环保查看
        mShowDetectionHbscqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mImgUrl_3)){
                    new ImageViewDialog(getActivity(),mImgUrl_3).show();
                }else{
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });

        //采样上传
        mCommitDetectionCyjcdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading",WARNING_DETAILS_SOURCE_4);
                startActivity(intent);
            }
        });

        //采样查看
        mShowDetectionCyjcdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mImgUrl_4)){
                    new ImageViewDialog(getActivity(),mImgUrl_4).show();
                }else{
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });

        // All validation and the network call happen in requestData, reached through
        // NoDoubleClickListener's onNoDoubleClick.
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                requestData();
            }
        });

        // Close only finishes the screen; nothing entered is kept.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with its own toast. The order is:
     * required text and fields, phone format, index list for the current fuel, then the four
     * images in slot order. Only when all pass does it build the nested map, serialise it with
     * Gson and post it. Success shows the server's message and closes the screen; failure shows
     * the error message and keeps the form.
     */
    private void requestData() {
        String cydd = mCydd.getText().toString();
        String ypmc = mYpmc.getText().toString();
        String cph = mCph.getText().toString();
        String clpp = mClpp.getText().toString();
        String vin = mVin.getText().toString();
        String fdjhm = mFdjhm.getText().toString();
        String lxrdh = mLxrdh.getText().toString();
        String scjydd = mScjydd.getText().toString();
        // The first-registration date is read from the view text, so an OCR-filled date counts the
        // same as a picked one.
        mTimeCcsyrq = mCcdlrq.getText().toString();
        // Fuel code, grades and the MIL lamp are not part of this check; their spinner listeners
        // set them. If no vehicle type has been reported, mClType is still null, which
        // TextUtils.isEmpty treats as empty.
        if (!TextUtils.isEmpty(mTypeJcdx)
                && !TextUtils.isEmpty(cydd)
                && !TextUtils.isEmpty(mTimeCysj)
                && !TextUtils.isEmpty(ypmc)
                && !TextUtils.isEmpty(cph)
                && !TextUtils.isEmpty(clpp)
                && !TextUtils.isEmpty(mClType)
                && !TextUtils.isEmpty(vin)
                && !TextUtils.isEmpty(fdjhm)
                && !TextUtils.isEmpty(mTimeCcsyrq)
                && !TextUtils.isEmpty(mTimeKssyrq)
                && !TextUtils.isEmpty(lxrdh)
                && !TextUtils.isEmpty(scjydd)
                && !TextUtils.isEmpty(mTimeScjysj)) {
            // The phone rule lives in StringUtils.isPhone and runs only after every required field
            // is present.
            if (!StringUtils.isPhone(lxrdh)){
                ToastUtils.s(getActivity(),"请输入正确电话号");
                return;
            }
            // Only the list for the current fuel is checked, so an empty diesel list does not
            // matter when the code is A.
            if ("A".equals(mTypeRylx)){
                if (TextUtils.isEmpty(mQyList)){
                    ToastUtils.s(getActivity(),"请选择检测指标~");
                    return;
                }
            }else{
                if (TextUtils.isEmpty(mCyList)){
                    ToastUtils.s(getActivity(),"请选择检测指标~");
                    return;
                }
            }
            // Images are checked in slot order, so the toast always names the first missing one.
            if (TextUtils.isEmpty(mImgUrl_1)) {
                ToastUtils.s(getActivity(), "请上传外观(含车牌)~");
                return;
            }
            if (TextUtils.isEmpty(mImgUrl_2)) {
                ToastUtils.s(getActivity(), "请上传行驶证~");
                return;
            }
            if (TextUtils.isEmpty(mImgUrl_3)) {
                ToastUtils.s(getActivity(), "请上传环保随车清单~");
                return;
            }
            if (TextUtils.isEmpty(mImgUrl_4)) {
                ToastUtils.s(getActivity(), "请上传采样/检测订单~");
                return;
            }
            // The body has five top-level keys: jcdx, ldjccJcxqDto with the Intent values,
            // ldjcJdcyp with the form, jcxmDto, and one fuel-specific result map.
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Map<String, Object> map = new HashMap<>();
            map.put("jcdx", mTypeJcdx);
            Map<String, Object> jcxqDto = new HashMap<>();
            jcxqDto.put("id",id);
            jcxqDto.put("yykssj",startTime);
            jcxqDto.put("yyjssj",endTime);
            jcxqDto.put("clbh", number);
            map.put("ldjccJcxqDto", jcxqDto);
            Map<String, Object> jdcypDto = new HashMap<>();
            jdcypDto.put("cydd", cydd);
            jdcypDto.put("cysj", mTimeCysj);
            jdcypDto.put("ypmc", ypmc);
            jdcypDto.put("cph", cph);
            jdcypDto.put("rylx", mTypeRylx);
            // yh takes the petrol grade for code A and the diesel grade otherwise. The other grade
            // is not sent.
            if ("A".equals(mTypeRylx)){
                jdcypDto.put("yh", mTypeQyYh);
            }else{
                jdcypDto.put("yh", mTypeCyYh);
            }
            jdcypDto.put("clpp", clpp);
            jdcypDto.put("cllx", mClType);
            jdcypDto.put("vin", vin);
            jdcypDto.put("fdjhm", fdjhm);
            jdcypDto.put("ccdjrq", mTimeCcsyrq);
            jdcypDto.put("kssyrq", mTimeKssyrq);
            jdcypDto.put("lxfs", lxrdh);
            jdcypDto.put("mildsfkq", mTypeSfdl);
            jdcypDto.put("scjysj", mTimeScjysj);
            jdcypDto.put("scjydd", scjydd);
            // Region codes come from the city selector as they stand at submit time and are not
            // validated here.
            jdcypDto.put("sssf", mCityView.getProvinceCode());
            jdcypDto.put("ssds", mCityView.getCityCode());
            jdcypDto.put("ssqx", mCityView.getCountyCode());
            jdcypDto.put("wgpic", mImgUrl_1);
            jdcypDto.put("xszpic", mImgUrl_2);
            jdcypDto.put("hbscqdpic", mImgUrl_3);
            jdcypDto.put("cyjcpic", mImgUrl_4);
            map.put("ldjcJdcyp", jdcypDto);
            Map<String,Object> jcxmMap = new HashMap<>();
            // For code A, jcxmDto holds qy with the petrol list and an empty ldjcQyjc object is
            // added. Otherwise jcxmDto holds cy and an empty ldjcCyjc is added. Petrol therefore
            // yields "jcxmDto":{"qy":...} together with "ldjcQyjc":{}.
            if ("A".equals(mTypeRylx)){
                jcxmMap.put("qy",mQyList);
                map.put("jcxmDto", jcxmMap);
                Map<String,Object> qyjcMap = new HashMap<>();
                map.put("ldjcQyjc", qyjcMap);
            }else{
                jcxmMap.put("cy", mCyList);
                map.put("jcxmDto", jcxmMap);
                Map<String,Object> cyjcMap = new HashMap<>();
                map.put("ldjcCyjc", cyjcMap);
            }
            // With default settings Gson skips map entries whose value is null. A null id or time
            // from the Intent, or a null lamp code, is left out of the JSON instead of being sent
            // as null.
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(JSON, json);
            // The call is enqueued asynchronously, and the form stays open until onApiSuccess
            // finishes the activity.
            RetrofitGovernmentUtils.getInstance().create(CommonsApi.class).addMachineTest(body).enqueue(new BaseApiListener<String>() {
                @Override
                protected void onApiSuccess(String data) {
                    ToastUtils.s(getActivity(), data);
                    finish();
                }

                @Override
                protected void onApiFailure(ApiErrorMessage error) {
                    ToastUtils.s(getActivity(),error.getMsg());
                }
            });
        }else {
            // Shown when any value in the first check is empty, without naming which one.
            ToastUtils.s(getActivity(), "请补全信息");
        }
    }

    /**
     * Only a successful return from the camera started in onRightClick triggers recognition; a
     * cancelled camera leaves the form unchanged. The file path is rebuilt here rather than read
     * from data, so it must match the outputFilePath extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            recVehicleCard(FileUtil.getSaveFile(getActivity().getApplicationContext()).getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so upload results reach
        // onEvent only while this screen exists. ButterKnife then binds the @BindView fields that
        // initData and onEvent use.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 单独类型接收
     */
    public final String WARNING_DETAILS_SOURCE_1 = "add_detection_wg";
    /**
     * Tags linking each upload launch to its onEvent case. They are final fields initialised from
     * string literals, which makes them constant variables and lets onEvent use them as switch
     * case labels.
     */
    public final String WARNING_DETAILS_SOURCE_2 = "add_detection_xsz";
    public final String WARNING_DETAILS_SOURCE_3 = "add_detection_hbscqd";
    public final String WARNING_DETAILS_SOURCE_4 = "add_detection_cyjcdd";

    /**
     * 上传文件
     * @param event
     */
    @Subscribe
    public void onEvent(FileEvent event){
        // An event with an empty, null or unknown source is ignored. For a known tag the URL
        // replaces any earlier one for that slot, and the upload button's text changes to show
        // that the image can be replaced.
        String source = event.getSource();
        if (!TextUtils.isEmpty(source)){
            // A switch on a null String would throw NullPointerException; the isEmpty check above
            // keeps null out.
            switch (source){
                case WARNING_DETAILS_SOURCE_1:
                    mImgUrl_1 = event.getUrl();
                    mCommitDetectionWg.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_2:
                    mImgUrl_2 = event.getUrl();
                    mCommitDetectionXsz.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_3:
                    mImgUrl_3 = event.getUrl();
                    mCommitDetectionHbscqd.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_4:
                    mImgUrl_4 = event.getUrl();
                    mCommitDetectionCyjcdd.setText("修改图片");
                    break;
            }
        }
    }
}
