/*
 * A data-entry screen for a fuel sample taken from a non-road machine. It collects text fields,
 * spinner choices, dates, a list of test indicators and three uploaded image URLs, then posts them
 * as one JSON body. Images are uploaded on a separate screen, which reports back through an
 * EventBus FileEvent tagged with one of three source strings. A camera button on the title bar
 * photographs a vehicle licence and runs it through OCR recognition; that recognition needs an
 * access token requested at the end of initView. Event delivery works only while the activity is
 * registered, from onCreate until onDestroy.
 */
package com.example.zloils.ui.activity;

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

/**
 * Form state lives in string fields that the listeners fill in, not in the widgets, so requestData
 * reads these fields for every spinner, date and dialog value and reads the EditTexts directly.
 */
public class AddDetectionFdlActivity extends MyActivity {
    private TextView mJcdw, mCysj, mCcfq, mScjysj, mJczb;
    private TextView mClose, mSure;
    private LinearLayout  mQyLayout, mCyLayout;
    private EditText mCydd, mYpmc, mFbbsm, mSsdw, mScjydd, mNbhm, mPin, mJxxh;
    private Spinner mRylx, mQyYh, mCyYh, mJxlx;
    private CitySelectView mCityView;
    String [] mItems = {"机动车油品", "非道路机械油品", "油站油品"};
    /**
     * Filled from the launching Intent's extras in initView and sent unchanged inside
     * ldjccJcxqDto; getStringExtra leaves a field null when its extra is absent.
     */
    private String startTime, endTime, id, number;
    /**
     * Each URL is set only by onEvent, and requestData refuses to submit while any of the three is
     * empty.
     */
    private String mImgUrl_1, mImgUrl_2, mImgUrl_3; //图片地址
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, REQUEST_CODE_VEHICLE_LICENSE);
    }
    private static final String TAG = "BAIDU---";
    /**
     * Tags the camera request so that onActivityResult can tell this result apart from any other.
     */
    private static final int REQUEST_CODE_VEHICLE_LICENSE = 2004;
    /**
     * 以AK/SK方式初始化
     */
    private void initAccessTokenWithAkSk() {
        // Requests the OCR access token asynchronously, and initLicense runs only from the success
        // callback because it reads the licence that OCR.getInstance holds after that step;
        // failures are only logged.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                initLicense();
                Log.d(TAG, "onResult");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "行驶证识别初始化认证成功");
                    }
                });

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.d(TAG, "初始化认证失败原因onError: " + error.getMessage());
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(TAG, "行驶证识别程序-初始化认证失败");
                    }
                });
            }
        }, getActivity().getApplicationContext(), "YOUR_API_KEY",
                "YOUR_SECRET_KEY");
    }

    /**
     * Initialises the native camera helper with the OCR licence, and on error turns the known
     * codes into readable messages before logging them on the UI thread.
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
                                // Any code outside 10 to 12 is logged as its bare number.
                                msg = String.valueOf(errorCode);
                        }
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "百度文字识别~~初始化错误原因：" + msg);
                            }
                        });
                    }
                });
    }
    /**
     * Sends the saved photo to vehicle-licence recognition; a successful result's raw JSON goes to
     * jsonMsgAnalysis, and a failure only shows a toast.
     */
    private void recVehicleCard(String filePath) {
        OcrRequestParams param = new OcrRequestParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeVehicleLicense(param, new OnResultListener<OcrResponseResult>() {
            @Override
            public void onResult(OcrResponseResult result) {
                Log.e(TAG, "识别数据结果：" + result.getJsonRes());
                jsonMsgAnalysis(result.getJsonRes());

            }
            @Override
            public void onError(OCRError error) {
                ToastUtils.s(getActivity(), "行驶证文字识别-失败");
            }
        });
    }
    /** 机械类型 */
    private String mJxType;
    /** 数据检测：行驶证信息解析 */
    private void jsonMsgAnalysis(String str) {
        // Each getJSONObject or getString throws when a key is missing, so a response without
        // words_result or any of the named fields lands in the catch block and shows the failure
        // toast.
        try {
            JSONObject jsonObject = new JSONObject(str);
            JSONObject RESULT = jsonObject.getJSONObject("words_result");
            JSONObject VIN = RESULT.getJSONObject("车辆识别代号");
            String VIN_result = VIN.getString("words");
            JSONObject ADDRESS = RESULT.getJSONObject("住址");
            String ADDRESS_result = ADDRESS.getString("words");
            JSONObject VEHICLE_TYPE = RESULT.getJSONObject("车辆类型");
            String VEHICLE_TYPE_result = VEHICLE_TYPE.getString("words");
            JSONObject OWNER = RESULT.getJSONObject("所有人");
            String OWNER_result = OWNER.getString("words");
            JSONObject NUMBER_PLATES = RESULT.getJSONObject("号牌号码");
            String NUMBER_PLATES_result = NUMBER_PLATES.getString("words");
            JSONObject BRAND_MODEL = RESULT.getJSONObject("品牌型号");
            String BRAND_MODEL_result = BRAND_MODEL.getString("words");
            JSONObject ENGINE_NUMBER = RESULT.getJSONObject("发动机号码");
            String ENGINE_NUMBER_result = ENGINE_NUMBER.getString("words");
            JSONObject REGISTER_TIME = RESULT.getJSONObject("注册日期");
            String REGISTER_TIME_result = REGISTER_TIME.getString("words");
        }catch (Exception e) {
            ToastUtils.s(getActivity(), "读取行驶证信息失败！");
        }
    }
    @Override
    protected int getLayoutId() {
        // The layout resource that the MyActivity base class inflates for this screen.
        return R.layout.activity_add_detection_fdl;
    }
    @Override
    protected int getTitleId() {
        // The view id that the MyActivity base class uses as this screen's title bar.
        return R.id.title;
    }
    /**
     * Spinner choices; for the grade and machine-type spinners the chosen array element itself
     * becomes the submitted value, e.g. choosing the second gasoline grade stores "92".
     */
    String [] mItemsRylx = {"汽油", "柴油"};
    String [] mItemsQyYh = {"89", "92", "95", "98"};
    String [] mItemsCyYh = {"5", "0", "-10", "-20", "-35", "-50"};
    String [] mItemsJxlx = {"挖掘机", "推土机", "装载机", "叉车", "压路机", "摊铺机", "平地机", "其它"};
    @Override
    protected void initView() {
        // Looks up the plain widgets by id, while the upload and show buttons are bound through
        // @BindView instead.
        mJcdw = (TextView) findViewById(R.id.add_detection_fdl_jcdw);
        mCydd = (EditText) findViewById(R.id.add_detection_fdl_cydd);
        mCysj = (TextView) findViewById(R.id.add_detection_fdl_cysj);
        mYpmc = (EditText) findViewById(R.id.add_detection_fdl_ypmc);
        mFbbsm = (EditText) findViewById(R.id.add_detection_fdl_fbbsm);
        mRylx = (Spinner) findViewById(R.id.add_detection_fdl_rylx);
        mQyYh = (Spinner) findViewById(R.id.add_detection_fdl_qyyh);
        mCyYh = (Spinner) findViewById(R.id.add_detection_fdl_cyyh);
        mQyLayout = (LinearLayout) findViewById(R.id.fdl_qy_yh);
        mCyLayout = (LinearLayout) findViewById(R.id.fdl_cy_yh);
        mNbhm = (EditText) findViewById(R.id.add_detection_fdl_nbhm);
        mPin = (EditText) findViewById(R.id.add_detection_fdl_pin);
        mJxlx = (Spinner) findViewById(R.id.add_detection_fdl_jxlx);
        mJxxh = (EditText) findViewById(R.id.add_detection_fdl_jxxh);
        mCcfq = (TextView) findViewById(R.id.add_detection_fdl_ccrq);
        mSsdw = (EditText) findViewById(R.id.add_detection_fdl_ssdw);
        mScjydd = (EditText) findViewById(R.id.add_detection_fdl_scjydd);
        mScjysj = (TextView) findViewById(R.id.add_detection_fdl_scjysj);
        mJczb = (TextView) findViewById(R.id.add_detection_fdl_jczb);
        mCityView = (CitySelectView) findViewById(R.id.add_detection_city_view);
        mSure = (TextView) findViewById(R.id.fdl_sure);
        mClose = (TextView) findViewById(R.id.fdl_close);
        //itent 接受数据
        Intent intent = getIntent();
        // Keys of the launching Intent's extras; a caller must supply them under exactly these
        // names.
        startTime = intent.getStringExtra("test_start_time");
        endTime = intent.getStringExtra("test_end_time");
        id = intent.getStringExtra("test_id");
        number = intent.getStringExtra("test_number");

        // The picker writes the chosen date to both the label and mTimeCysj; only mTimeCysj is
        // checked and submitted.
        mCysj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mCysj, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String date) {
                        mTimeCysj = date;
                        mCysj.setText(date);
                    }
                });
            }
        });

        ArrayAdapter<String> rylxAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsRylx);
        rylxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mRylx.setAdapter(rylxAdapter);
        // Position 0 (gasoline) sets mTypeRylx to "A" and shows only the gasoline-grade row, and
        // any other position sets "B" and shows only the diesel-grade row. This one value later
        // decides the indicator dialog's data type, which grade is sent as yh and which indicator
        // key goes into the payload.
        mRylx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    mTypeRylx = "A";
                    mQyLayout.setVisibility(View.VISIBLE);
                    mCyLayout.setVisibility(View.GONE);
                }else {
                    mTypeRylx = "B";
                    mQyLayout.setVisibility(View.GONE);
                    mCyLayout.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> qyYhAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsQyYh);
        qyYhAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mQyYh.setAdapter(qyYhAdapter);
        mQyYh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the grade text itself, e.g. "95", as the gasoline grade.
                mTypeQyYh = mItemsQyYh[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        ArrayAdapter<String> cyYhAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsCyYh);
        cyYhAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mCyYh.setAdapter(cyYhAdapter);
        mCyYh.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the diesel grade text as shown, including its sign, e.g. "-10".
                mTypeCyYh = mItemsCyYh[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Same pattern as the sampling-time picker: mTimeCcrq holds the value that requestData
        // reads.
        mCcfq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mCcfq, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String date) {
                        mTimeCcrq = date;
                        mCcfq.setText(date);
                    }
                });
            }
        });

        // Sets mTimeScjysj, which is required before submit.
        mScjysj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mScjysj, new TimeSelectView.OnSelectClickListener() {
                    @Override
                    public void onSelect(String date) {
                        mTimeScjysj = date;
                        mScjysj.setText(date);
                    }
                });
            }
        });

        mJczb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gasoline ("A") keeps content1 in mQyList, and anything else keeps content2 in
                // mCyList. Both lists are kept separately, so switching fuel type later keeps the
                // earlier choice, but only the list that matches the current type is checked and
                // sent.
                IndexItemsDialog mDialog = new IndexItemsDialog(getActivity(), new IndexItemsDialog.OnSelectListener() {
                    @Override
                    public void onSelect(String content1, String content2, String content3, String content4, String content5) {
                        if ("A".equals(mTypeRylx)) {
                            mQyList = content1;
                            mJczb.setText(mQyList);
                        }else {
                            mCyList = content2;
                            mJczb.setText(mCyList);
                        }
                    }
                });
                // The dialog loads its items for a single type code, and that code depends only on
                // whether mTypeRylx is "A".
                List<Integer> mDataTypes = new ArrayList<>();
                if ("A".equals(mTypeRylx)) {
                    mDataTypes.add(7);
                }else {
                    mDataTypes.add(8);
                }
                mDialog.requestDatat(mDataTypes);
                mDialog.show();
            }
        });

        ArrayAdapter<String> jxlxAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItemsJxlx);
        jxlxAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mJxlx.setAdapter(jxlxAdapter);
        mJxlx.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the machine-type name itself; requestData needs it to be non-empty.
                mJxType = mItemsJxlx[position];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Starts the OCR token request after every listener is set, so the camera flow becomes
        // usable once the asynchronous initialisation succeeds.
        initAccessTokenWithAkSk();
    }
    /**
     * 接受检测类型值
     */
    private String mTypeJcdx = "2";
    /**
     * Start as empty strings so that the TextUtils.isEmpty checks fail until a choice is made. An
     * empty mTypeRylx is not "A", so until a fuel type is chosen every branch handles the form as
     * diesel.
     */
    private String mTimeCysj = "", mTypeRylx = "", mTypeQyYh = "", mTypeCyYh = "", mTimeCcrq = "", mTimeScjysj ="";
    /**
     * Null until the indicator dialog returns a selection for the matching fuel type.
     */
    private String mQyList, mCyList;//检测指标
    /**
     * Each tag is passed to the upload screen as the img_uploading extra, and onEvent switches on
     * it to learn which slot the returned URL fills. These fields must stay final with constant
     * initialisers to remain valid case labels.
     */
    public final String WARNING_DETAILS_SOURCE_1 = "add_detection_fdl_wg";//外观
    public final String WARNING_DETAILS_SOURCE_2 = "add_detection_fdl_mp";//铭牌
    public final String WARNING_DETAILS_SOURCE_3 = "add_detection_fdl_cyjcdd";//采样单
    @Override
    protected void initData() {
        // Each of the three images has an upload button that opens FileUploadingUtil with its tag
        // and a show button that previews the stored URL.
        mCommitDetectionFdlWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading", WARNING_DETAILS_SOURCE_1);
                startActivity(intent);
            }
        });
        mShowDetectionFdlWg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no URL yet received for this slot, a toast asks for an upload instead of
                // opening the preview.
                if (!TextUtils.isEmpty(mImgUrl_1)) {
                    ImageViewDialog imageViewDialog = new ImageViewDialog(getActivity(), mImgUrl_1);
                    imageViewDialog.show();
                } else {
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });
        mCommitDetectionFdlMp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading", WARNING_DETAILS_SOURCE_2);
                startActivity(intent);
            }
        });
        mShowDetectionFdlMp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mImgUrl_2)) {
                    ImageViewDialog imageViewDialog = new ImageViewDialog(getActivity(), mImgUrl_2);
                    imageViewDialog.show();
                } else {
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });
        mCommitDetectionFdlCyjcdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading", WARNING_DETAILS_SOURCE_3);
                startActivity(intent);
            }
        });
        mShowDetectionFdlCyjcdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mImgUrl_3)) {
                    ImageViewDialog imageViewDialog = new ImageViewDialog(getActivity(), mImgUrl_3);
                    imageViewDialog.show();
                } else {
                    com.hjq.toast.ToastUtils.show("请上传图片~");
                }
            }
        });
        //提交数据
        mSure.setOnClickListener(new NoDoubleClickListener() {
            // Submitting goes through requestData, which validates the form before it sends
            // anything.
            @Override
            protected void onNoDoubleClick(View view) {
                requestData();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Validation runs in a fixed order, and the first failure shows a toast and stops. The order
     * is: the common required fields, then the indicator list for the current fuel type, then the
     * three images in order. On success it builds a nested map, serialises it with Gson and posts
     * it asynchronously; a success shows the returned text and closes the screen, while a failure
     * shows the error message and keeps the form.
     */
    private void requestData() {
        String cydd = mCydd.getText().toString();
        String ypmc = mYpmc.getText().toString();
        String hbbsm = mFbbsm.getText().toString();
        String nbhp = mNbhm.getText().toString();
        String pin = mPin.getText().toString();
        String jxxh = mJxxh.getText().toString();
        String ssdw = mSsdw.getText().toString();
        String scjydd = mScjydd.getText().toString();

        // The fuel type, grade and city codes are not part of this check; only the listed strings
        // are.
        if (TextUtils.isEmpty(mTypeJcdx) || TextUtils.isEmpty(cydd) || TextUtils.isEmpty(mTimeCysj) || TextUtils.isEmpty(ypmc) || TextUtils.isEmpty(hbbsm)
                || TextUtils.isEmpty(nbhp) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(mJxType) || TextUtils.isEmpty(jxxh) || TextUtils.isEmpty(mTimeCcrq)
                || TextUtils.isEmpty(ssdw) || TextUtils.isEmpty(scjydd) || TextUtils.isEmpty(mTimeScjysj) ) {
            ToastUtils.s(getActivity(), "请补全信息");
        } else {
            // An empty mTypeRylx takes the else branch, so it requires the diesel indicator list.
            if ("A".equals(mTypeRylx)) {
                if (TextUtils.isEmpty(mQyList)) {
                    ToastUtils.s(getActivity(), "请选择检测指标~");
                    return;
                }
            }else {
                if (TextUtils.isEmpty(mCyList)) {
                    ToastUtils.s(getActivity(), "请选择检测指标~");
                    return;
                }
            }
            if (TextUtils.isEmpty(mImgUrl_1)) {
                ToastUtils.s(getActivity(), "请上传外观(含车牌)~");
                return;
            }
            if (TextUtils.isEmpty(mImgUrl_2)) {
                ToastUtils.s(getActivity(), "请上传铭牌~");
                return;
            }
            if (TextUtils.isEmpty(mImgUrl_3)) {
                ToastUtils.s(getActivity(), "请上传采样/检测订单~");
                return;
            }
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Map<String, Object> map = new HashMap<>();
            // The top level holds jcdx, ldjccJcxqDto with the Intent data, ldjcFdljxyp with the
            // form, jcxmDto with the indicators, and one fuel-specific key.
            map.put("jcdx", mTypeJcdx);
            Map<String, Object> dtoMap = new HashMap<>();
            dtoMap.put("id", id);
            dtoMap.put("yykssj", startTime);
            dtoMap.put("yyjssj", endTime);
            dtoMap.put("clbh", number);
            map.put("ldjccJcxqDto", dtoMap);
            Map<String, Object> fdlDtoMap = new HashMap<>();
            fdlDtoMap.put("cydd", cydd);//采样地点
            fdlDtoMap.put("cysj", mTimeCysj);//采样时间
            fdlDtoMap.put("ypmc", ypmc);//油品名称
            fdlDtoMap.put("hbbsm", hbbsm);//封样标识码
            fdlDtoMap.put("rylx", mTypeRylx);//燃油类型
            // Only the grade of the current fuel type is sent under yh; the other spinner's value
            // is ignored.
            if ("A".equals(mTypeRylx)) {
                fdlDtoMap.put("yh", mTypeQyYh);//标号
            }else {
                fdlDtoMap.put("yh", mTypeCyYh);//标号
            }
            fdlDtoMap.put("nbhp", nbhp);//内部临时编号
            fdlDtoMap.put("pin", pin);//pin 号
            fdlDtoMap.put("jxlx", mJxType);//机械类型
            fdlDtoMap.put("jxxh", jxxh);//机械型号
            fdlDtoMap.put("ccrq", mTimeCcrq);//出厂日期
            fdlDtoMap.put("ssdw", ssdw);//所属单位
            fdlDtoMap.put("scjysj", mTimeScjysj);//市场禁用时间
            fdlDtoMap.put("scjydd", scjydd);//市场禁用地点

            // Region codes come straight from the city selector, whatever it currently holds.
            fdlDtoMap.put("sssf", mCityView.getProvinceCode());
            fdlDtoMap.put("ssds", mCityView.getCityCode());
            fdlDtoMap.put("ssqx", mCityView.getCountyCode());

            fdlDtoMap.put("wgpic", mImgUrl_1);//外观
            fdlDtoMap.put("mppic", mImgUrl_2);
            fdlDtoMap.put("cyjcpic", mImgUrl_3);

            map.put("ldjcFdljxyp", fdlDtoMap);
            Map<String, Object> jcMap = new HashMap<>();
            // An empty map, so the fuel-specific key (ldjcQyjc for gasoline, ldjcCyjc otherwise)
            // is sent as an empty JSON object.
            Map<String, Object> dtoMapList = new HashMap<>();
            if ("A".equals(mTypeRylx)) {
                jcMap.put("qy", mQyList);//检测指标
                map.put("jcxmDto", jcMap);
                map.put("ldjcQyjc", dtoMapList);
            }else {
                jcMap.put("cy", mCyList);//检测指标
                map.put("jcxmDto", jcMap);
                map.put("ldjcCyjc", dtoMapList);
            }

            // The whole nested map becomes one JSON string, sent with an application/json media
            // type.
            RequestBody body = RequestBody.create(JSON, new Gson().toJson(map));
            RetrofitGovernmentUtils.getInstance().create(CommonsApi.class).addMachineTest(body).enqueue(new BaseApiListener<String>() {
                @Override
                protected void onApiSuccess(String data) {
                    ToastUtils.s(getActivity(), data);
                    finish();
                }

                @Override
                protected void onApiFailure(ApiErrorMessage ex) {
                    ToastUtils.s(getActivity(), ex.getMsg());
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful capture for the camera request code; a cancelled capture
        // triggers no recognition.
        if (requestCode == REQUEST_CODE_VEHICLE_LICENSE && resultCode == RESULT_OK) {
            recVehicleCard(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here pairs with unregister in onDestroy, so FileEvents reach onEvent only
        // while this activity exists.
        super.onCreate(savedInstanceState);
        //注册
        EventBus.getDefault().register(this);
        // Binds the @BindView fields a second time: MyActivity.initLayout has already bound them
        // before initView and initData ran.
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * An event whose source matches one of the three tags stores its URL in that slot and relabels
     * the slot's upload button. A later event for the same tag overwrites the earlier URL, and an
     * empty or unknown source is ignored.
     */
    @Subscribe //订阅事件FileEvent
    public void onEvent(FileEvent event) {
        String source = event.getSource();
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case WARNING_DETAILS_SOURCE_1:
                    mImgUrl_1 = event.getUrl();
                    mCommitDetectionFdlWg.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_2:
                    mImgUrl_2 = event.getUrl();
                    mCommitDetectionFdlMp.setText("修改图片");
                    break;
                case WARNING_DETAILS_SOURCE_3:
                    mImgUrl_3 = event.getUrl();
                    mCommitDetectionFdlCyjcdd.setText("修改图片");
                    break;
            }
        }
    }
    /** 上传 */
    @BindView(R.id.commit_detection_fdl_wg)
    TextView mCommitDetectionFdlWg;
    @BindView(R.id.commit_detection_fdl_mp)
    TextView mCommitDetectionFdlMp;
    @BindView(R.id.commit_detection_fdl_cyjcdd)
    TextView mCommitDetectionFdlCyjcdd;
    /** 查看 */
    @BindView(R.id.show_detection_fdl_wg)
    TextView mShowDetectionFdlWg;
    @BindView(R.id.show_detection_fdl_mp)
    TextView mShowDetectionFdlMp;
    @BindView(R.id.show_detection_fdl_cyjcdd)
    TextView mShowDetectionFdlCyjcdd;
}
