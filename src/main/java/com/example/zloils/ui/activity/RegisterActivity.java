/*
 * Registration screen. initData loads the department list into a spinner, then wires the code
 * button and the submit button. The code button checks the phone format and, on success, starts a
 * 60-second countdown on itself. Submit checks every field, builds a JSON body from the inputs,
 * the selected department and the region codes, then closes the screen on success. mOgnztList
 * holds the departments in the same order as the spinner items, and submit relies on that to turn
 * a position into an id.
 */
package com.example.zloils.ui.activity;

import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.UserApi;
import com.example.zloils.bean.OngztIdBean;
import com.example.zloils.bean.UserCodeBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.view.RegisterSelectView;
import com.example.zloils.utils.CountDownTimerUtils;
import com.example.zloils.utils.StringUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册：手机号及短信验证码、姓名、密码、所属单位、所在地区，注册成功后用手机号登录
 */
public class RegisterActivity extends MyActivity {
    private EditText mPhone;
    private EditText mCode;
    private TextView mGetCode;
    private EditText mName;
    private EditText mPassword;
    private Spinner mOgnzt;
    private RegisterSelectView mRegion;
    private TextView mCommit;

    /**
     * Starts empty so commitRegister refuses to submit before departments arrive; a successful
     * load replaces it rather than appending.
     */
    private List<OngztIdBean> mOgnztList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mPhone = findViewById(R.id.register_phone);
        mCode = findViewById(R.id.register_code);
        mGetCode = findViewById(R.id.register_get_code);
        mName = findViewById(R.id.register_name);
        mPassword = findViewById(R.id.register_password);
        mOgnzt = findViewById(R.id.register_ognzt);
        mRegion = findViewById(R.id.register_region);
        mCommit = findViewById(R.id.register_commit);
    }

    @Override
    protected void initData() {
        requestOgnzt();
        mGetCode.setOnClickListener(v -> requestCode());
        mCommit.setOnClickListener(v -> commitRegister());
    }

    /**
     * 所属单位
     */
    private void requestOgnzt() {
        RetrofitUtils.getInstance().create(UserApi.class)
                .getOgnztId().enqueue(new BaseApiListener<List<OngztIdBean>>() {
            @Override
            protected void onApiSuccess(List<OngztIdBean> data) {
                // A null list leaves both the spinner and mOgnztList untouched, so submit keeps
                // reporting missing information.
                if (data == null) return;
                mOgnztList = data;
                // Names are added in list order, so spinner position i always matches
                // mOgnztList.get(i).
                List<String> names = new ArrayList<>();
                for (OngztIdBean bean : data) {
                    names.add(bean.getName());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mOgnzt.setAdapter(adapter);
            }

            @Override
            protected void onApiFailure(ApiErrorMessage error) {
                ToastUtils.s(getActivity(), error.getMsg());
            }
        });
    }

    /**
     * 获取短信验证码，60秒后可重新获取
     */
    private void requestCode() {
        String phone = mPhone.getText().toString();
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.s(this, "请输入正确的手机号");
            return;
        }
        RetrofitUtils.getInstance().create(UserApi.class)
                .getRegisterCode(phone).enqueue(new BaseApiListener<UserCodeBean>() {
            @Override
            protected void onApiSuccess(UserCodeBean data) {
                // Counts down 60000 ms in 1000 ms ticks, i.e. 60 ticks, on the get-code view. It
                // starts only after the server accepts the request.
                new CountDownTimerUtils(mGetCode, 60000, 1000).start();
                // Shows the phone as the server returned it, not the typed text.
                ToastUtils.s(getActivity(), "验证码已发送至" + data.getPhone());
            }

            @Override
            protected void onApiFailure(ApiErrorMessage error) {
                ToastUtils.s(getActivity(), error.getMsg());
            }
        });
    }

    private void commitRegister() {
        String phone = mPhone.getText().toString();
        String code = mCode.getText().toString();
        String name = mName.getText().toString();
        String password = mPassword.getText().toString();
        // The empty-department check also guards the mOgnztList.get call below from an index
        // error.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(password) || mOgnztList.isEmpty()) {
            ToastUtils.s(this, "请补全注册信息");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.s(this, "请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The phone number serves as both the login id and the mobile value.
        map.put("loginId", phone);
        map.put("mobile", phone);
        map.put("yzm", code);
        map.put("username", name);
        map.put("password", password);
        // The selected spinner position indexes mOgnztList directly, e.g. position 2 sends the id
        // of the third department returned.
        map.put("ognztId", mOgnztList.get(mOgnzt.getSelectedItemPosition()).getId());
        // Region codes are sent exactly as RegisterSelectView returns them; nothing here checks
        // that a province, city or county was chosen.
        map.put("province", mRegion.getProvinceCode());
        map.put("city", mRegion.getCityCode());
        map.put("district", mRegion.getCountyCode());
        // Gson serializes the map into a JSON object; a HashMap gives no fixed key order in that
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        RetrofitUtils.getInstance().create(UserApi.class)
                .commiteRegister(body).enqueue(new BaseApiListener<String>() {
            @Override
            protected void onApiSuccess(String data) {
                // On success data holds the server's message text, shown as a toast just before
                // the screen closes.
                ToastUtils.s(getActivity(), data);
                finish();
            }

            @Override
            protected void onApiFailure(ApiErrorMessage error) {
                ToastUtils.s(getActivity(), error.getMsg());
            }
        });
    }
}
