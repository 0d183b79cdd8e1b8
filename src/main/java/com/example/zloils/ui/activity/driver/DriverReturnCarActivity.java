/*
 * Records the return of a vehicle. It pre-fills the name, work unit and phone from the launching
 * intent, and offers a 否/是 spinner for whether the return is overdue and a time picker for the
 * return time. A button opens FileUploadingUtil to upload a proof image; the image's URL comes
 * back as a FileEvent on EventBus, matched by a source tag, and can then be previewed. Confirming
 * posts the values as JSON through returnCar and closes the screen on success. The activity is
 * registered on EventBus from onCreate to onDestroy, and ButterKnife binds the two image buttons.
 */
package com.example.zloils.ui.activity.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.DriverApi;
import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.TimeSelectView;
import com.example.zloils.utils.FileUploadingUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DriverReturnCarActivity extends MyActivity {

    private String mSelectTime = "";
    /**
     * Id of the record being returned, read from the "return_id" extra and sent as yyjccId.
     */
    private String mId = "";
    /**
     * Passed to the time picker; it is not submitted itself.
     */
    private String mYyTime = "";
    private String mYyName = "";
    private String mYyWork = "";
    private String mYyPhone = "";
    private TextView mTime;
    private EditText mWork;
    private EditText mName;
    private EditText mPhone;
    private Spinner mOverdue;
    private ImageView mData;
    private TextView mSure;
    private TextView mClose;
    /**
     * Spinner labels: position 0 ("否") maps to mTimeOut 0 and position 1 ("是") to 1, so this order
     * must stay in step with onItemSelected.
     */
    String[] mItems = new String[]{"否", "是"};
    /**
     * Sent as sfcq; it starts at 0 to match the spinner's first item.
     */
    private int mTimeOut = 0;
    private EditText mNumber;

    @BindView(R.id.commit_return_data_img)
    TextView mCommitReturnDataImg;
    @BindView(R.id.show_return_data_img)
    TextView mShowReturnDataImg;
    /**
     * URL of the uploaded proof image, null until a matching FileEvent arrives; it is sent as zmcl
     * and shown by the preview button.
     */
    private String mImgUrl_1;
    /**
     * Tag sent to the upload screen and matched in onEvent. A switch case label needs a
     * compile-time constant, and a final field with a literal initializer is one, so making it
     * non-final or computing its value would break onEvent.
     */
    public final String WARNING_DETAILS_SOURCE_1 = "add_detection_wg";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_return_carctivity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mId = intent.getStringExtra("return_id");
        mYyTime = intent.getStringExtra("driver_return_time");
        mYyName = intent.getStringExtra("driver_return_name");
        mYyWork = intent.getStringExtra("driver_return_work");
        mYyPhone = intent.getStringExtra("driver_return_phone");

        mTime = (TextView) findViewById(R.id.return_time);
        mWork = (EditText) findViewById(R.id.return_work);
        mName = (EditText) findViewById(R.id.return_name);
        mPhone = (EditText) findViewById(R.id.return_phone);
        mOverdue = (Spinner) findViewById(R.id.return_overdue);
        mData = (ImageView) findViewById(R.id.return_data);
        mSure = (TextView) findViewById(R.id.return_sure);
        mClose = (TextView) findViewById(R.id.return_close);
        mNumber = (EditText) findViewById(R.id.return_number);
        // Only non-empty extras replace the field text, so the caller's values appear as editable
        // defaults.
        if (!"".equals(mYyName)) {
            mName.setText(mYyName);
        }
        if (!"".equals(mYyWork)) {
            mWork.setText(mYyWork);
        }
        if (!"".equals(mYyPhone)) {
            mPhone.setText(mYyPhone);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, mItems);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mOverdue.setAdapter(arrayAdapter);
    }

    @Override
    protected void initData() {
        mCommitReturnDataImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload result does not come back through this intent; it arrives later as a
                // FileEvent tagged with WARNING_DETAILS_SOURCE_1.
                Intent intent = new Intent(getActivity(), FileUploadingUtil.class);
                intent.putExtra("img_uploading", WARNING_DETAILS_SOURCE_1);
                startActivity(intent);
            }
        });
        mShowReturnDataImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview works only after an upload has set the URL; otherwise a toast asks for
                // an image.
                if (!TextUtils.isEmpty(mImgUrl_1)) {
                    ImageViewDialog imageViewDialog = new ImageViewDialog(getActivity(), mImgUrl_1);
                    imageViewDialog.show();
                } else {
                    ToastUtils.show("请上传图片~");
                }
            }
        });
        mOverdue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than 0 counts as overdue.
                if (position == 0) {
                    mTimeOut = 0;
                } else {
                    mTimeOut = 1;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Along with the anchor view, the picker receives mYyTime and an empty string; the
                // picked time is shown and stored in mSelectTime, which is what gets submitted.
                TimeSelectView.getInstance().showTimeSelect(getActivity(), mYyTime,
                        "", view, new TimeSelectView.OnSelectClickListener() {
                            @Override
                            public void onSelect(String time) {
                                mTime.setText(time);
                                mSelectTime = time;
                            }
                        });
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Only the vehicle number is required; the other fields go out as entered, and the return time
     * is "" when none was picked.
     */
    private void requestData() {
        String work = mWork.getText().toString();
        String name = mName.getText().toString();
        String phone = mPhone.getText().toString();
        String vehicleNumber = mNumber.getText().toString();
        if ("".equals(vehicleNumber)) {
            com.luck.picture.lib.tools.ToastUtils.s(getActivity(), "请填写车辆编号");
            return;
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        Map<String, Object> map = new HashMap<>();
        map.put("yyjccId", mId);
        map.put("hcsj", mSelectTime);
        map.put("ycdw", work);
        map.put("hcr", name);
        map.put("lxfs", phone);
        map.put("sfcq", mTimeOut);
        map.put("zmcl", mImgUrl_1);
        map.put("clbh", vehicleNumber);
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, gsonString);
        RetrofitUtils.getInstance().create(DriverApi.class).
                returnCar(body).enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String s) {
                // On success the server's reply is shown and the screen closes; on failure it
                // stays open so the entry can be retried.
                com.luck.picture.lib.tools.ToastUtils.s(getActivity(), s);
                finish();
            }

            @Override
            protected void onApiFailure(ApiErrorMessage message) {
                com.luck.picture.lib.tools.ToastUtils.s(getActivity(), message.getMsg());
            }
        });
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets onEvent receive upload results; the unregister in onDestroy ends this,
        // so the bus no longer refers to this activity.
        EventBus.getDefault().register(this);
        // Fills the @BindView fields through DriverReturnCarActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FileEvent event) {
        String source = event.getSource();
        // Events without a source are ignored; EventBus hands each FileEvent to every registered
        // subscriber, so the tag picks out the uploads started from this screen.
        if (!TextUtils.isEmpty(source)) {
            switch (source) {
                case WARNING_DETAILS_SOURCE_1:
                    mImgUrl_1 = event.getUrl();
                    // The new label shows that an image is present and that another upload will
                    // replace it.
                    mCommitReturnDataImg.setText("修改图片");
                    break;
            }
        }
    }
}
