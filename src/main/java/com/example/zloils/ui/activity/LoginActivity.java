/*
 * Drives the login screen: it restores the "remember me" and agreement checkboxes from
 * Preferences, checks the typed account and password, and then makes two chained network calls.
 * The token request in login() must succeed before initUserData() fetches the user's profile. Each
 * step writes its results to Preferences, and the second one opens GovernmentMainActivity. The
 * fields mUserName and mPassword carry the typed credentials from the click handler into both
 * asynchronous callbacks. A separate helper can ask for location, phone-state, storage and camera
 * permissions.
 */
package com.example.zloils.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.zloils.R;
import com.example.zloils.api.ApiErrorMessage;
import com.example.zloils.api.BaseApiListener;
import com.example.zloils.api.UserApi;
import com.example.zloils.bean.UserDataBean;
import com.example.zloils.bean.UserLogingBean;
import com.example.zloils.common.MyActivity;
import com.example.zloils.net.RetrofitUserUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.utils.PackageUtils;
import com.example.zloils.utils.Preferences;
import com.example.zloils.utils.SignTool;
import com.example.zloils.utils.Utils;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends MyActivity {
    private static final String TAG = "login";


    @BindView(R.id.login_et_id)
    EditText loginEtId;
    @BindView(R.id.login_error)
    TextView loginError;
    @BindView(R.id.login_et_possword)
    EditText loginEtPossword;
    @BindView(R.id.login_forget)
    TextView loginForget;
    @BindView(R.id.login_bt)
    TextView loginBt;
    @BindView(R.id.login_register_bt)
    TextView loginRegisterBt;

    /**
     * Found by findViewById in initView rather than by ButterKnife, so these fields are null until
     * initView has run.
     */
    private TextView mYsxy;
    private LinearLayout lly_yssm_hs;
    private CheckBox mCheckYsxy;
    private TextView mBanbenh;
    private CheckBox mCheckRember;

    /**
     * Set only when the login button is tapped; the token and profile callbacks read these values
     * later, after the requests finish.
     */
    private String mUserName;
    private String mPassword;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler for the login and register
        // buttons; it must run after super.onCreate so the layout is already in place.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {
        String version = PackageUtils.getVersionName(this);
        mYsxy = (TextView) findViewById(R.id.tv_ysxy_login);
        lly_yssm_hs = (LinearLayout) findViewById( R.id.lly_ysxy_ui );
        mCheckYsxy = (CheckBox) findViewById(R.id.cb_before_login);
        mBanbenh = (TextView) findViewById(R.id.tv_app_versions);
        // Shows the installed version name after a fixed label, e.g. a version name of "1.2" gives
        // the label followed by "1.2".
        mBanbenh.setText( "版本号："+ version );
        mCheckRember = (CheckBox) findViewById(R.id.cb_zh_remember);


        SignTool.printSignatureMD5(this, "com.example.zloils" );

        // All three values are read before the checkbox is set, so the remembered state decides
        // the pre-fill and not the checkbox default.
        String loginUserName = Preferences.getPreferences(getActivity()).getLoginUserName();
        String loginPassword = Preferences.getPreferences(getActivity()).getLoginPassword();
        boolean loginSfRemember = Preferences.getPreferences(getActivity()).getLoginSfRemember();
        // The saved account and password are filled in only when "remember" is on; an empty stored
        // value leaves its field untouched.
        if (loginSfRemember){
            mCheckRember.setChecked(true);
            if (!"".equals(loginUserName)){
                loginEtId.setText(loginUserName);
            }
            if (!"".equals(loginPassword)){
                loginEtPossword.setText(loginPassword);
            }
        }else{
            mCheckRember.setChecked(false);
        }

    }

    @Override
    protected void initData() {
        // Restores the agreement checkbox from the stored flag, so agreeing once carries over to
        // later visits to this screen.
        boolean loginSfRead = Preferences.getPreferences(this).getLoginSfRead();
        if(loginSfRead){
            mCheckYsxy.setChecked(true);
        }else {
            mCheckYsxy.setChecked(false);
        }


        mYsxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(LoginActivity.this, NewYsxyActivity.class);
                startActivity(in);


            }
        });

        // Every change is written straight to Preferences; calling setChecked with the value it
        // already has triggers no second change event, so this does not loop.
        mCheckYsxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mCheckYsxy.setChecked(true);
                    Preferences.getPreferences(LoginActivity.this).setLoginSfRead(true);
                } else {
                    mCheckYsxy.setChecked(false);
                    Preferences.getPreferences(LoginActivity.this).setLoginSfRead(false);
                }
            }
        });

        // This flag decides two things: the pre-fill in initView, and whether a successful login
        // stores the typed password or an empty string.
        mCheckRember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Preferences.getPreferences(getActivity()).setLoginSfRemember(true);
                    mCheckRember.setChecked(true);
                } else {
                    Preferences.getPreferences(getActivity()).setLoginSfRemember(false);
                    mCheckRember.setChecked(false);
                }
            }
        });



    }

    @OnClick({R.id.login_bt, R.id.login_register_bt})
    public void onClick(View view) {
        // Runs before the switch, so both buttons pass through Utils.disableFor1Second.
        Utils.disableFor1Second(view);
        switch (view.getId()) {
            case R.id.login_bt:
                mUserName = loginEtId.getText().toString();
                mPassword = loginEtPossword.getText().toString();
                // Checks run in order: empty fields first, then the agreement box. For example, an
                // account of "abc" with an empty password only shows the "cannot be empty" toast,
                // even if the agreement box is unchecked.
                if ("".equals(mUserName) || "".equals(mPassword)) {
                    ToastUtils.s(getActivity(), "账号密码不能为空");
                } else {
                    if (!mCheckYsxy.isChecked()) {
                        Toast toast = Toast.makeText(getActivity(), "请勾选，阅读并同意用户协议", Toast.LENGTH_SHORT);
                        // The toast is raised 70 px above the bottom, and the agreement row is
                        // shaken so the user can see which control is missing.
                        toast.setGravity(Gravity.BOTTOM, 0, 70);
                        toast.show();
                        Utils.startShakeByPropertyAnim(lly_yssm_hs, 0, 0, 7, 1500);
                    } else {
                            login();
                    }
                }
                break;
            case R.id.login_register_bt:

                // Registration needs only the agreement box; the credential fields are not checked
                // on this path.
                if (!mCheckYsxy.isChecked()) {
                    ToastUtils.s(this, "注册账号前请勾选，阅读并同意用户协议");
                    Utils.startShakeByPropertyAnim(lly_yssm_hs, 0, 0, 7, 1500);
                } else {
                    startActivity(new Intent(this, RegisterActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 登录请求
     */
    private void login() {
        // Step one of two: asks for a token with the typed name and password. Only a non-null
        // response goes on to initUserData.
        RetrofitUserUtils.getInstance().create(UserApi.class)
                .getToken(mUserName, mPassword).enqueue(new BaseApiListener<UserLogingBean>() {
            @Override
            protected void onApiSuccess(UserLogingBean userLogingBean) {
                if (userLogingBean == null){
                    ToastUtils.s(getActivity(), "登录失败！");
                }else{
                    // The token and user name are always saved. The password is saved only when
                    // "remember" is checked; otherwise an empty string is written, which initView
                    // then skips.
                    Preferences.getPreferences(getActivity()).setLoginUserToken(userLogingBean.getAccess_token());
                    Preferences.getPreferences(getActivity()).setLoginUserName(mUserName);
                    Preferences.getPreferences(getActivity()).setLoginPassword(mCheckRember.isChecked() ? mPassword : "");
                    initUserData();
                }
            }

            @Override
            protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                ToastUtils.s(getActivity(), "登录失败！");
            }
        });
    }

    /**
     * 二次请求
     */
    private void initUserData() {
        // Step two: fetches the profile for the same account through RetrofitUtils, a different
        // client from the one used for the token.
        RetrofitUtils.getInstance().create(UserApi.class)
                .getUserData(mUserName).enqueue(new BaseApiListener<UserDataBean>() {
            @Override
            protected void onApiSuccess(UserDataBean userDataBean) {
                // A null user type stops the flow with a toast. Any non-null type saves the
                // profile fields and opens GovernmentMainActivity, whatever the type is.
                if(userDataBean.getUserType() == null){
                    ToastUtils.s(getActivity(), "未识别身份");
                }else{
                    Preferences.getPreferences(getActivity()).setLoginUserType(userDataBean.getUserType());
                    Preferences.getPreferences(getActivity()).setUserMessageName(userDataBean.getUsername());
                    Preferences.getPreferences(getActivity()).setUserMessagePhone(userDataBean.getMobile());
                    Preferences.getPreferences(getActivity()).setUserMessageWork(userDataBean.getCompany());

                    Intent intent = new Intent(LoginActivity.this, GovernmentMainActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            protected void onApiFailure(ApiErrorMessage apiErrorMessage) {
                ToastUtils.s(getActivity(), "登录失败！");
            }
        });
    }


    /**
     * Collects only the permissions not yet granted and asks for them in one request with code 1;
     * when all five are already granted, it only logs a message.
     */
    private void applyForPermissionList() {
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (!permissionList.isEmpty()) {
            ActivityCompat.requestPermissions(LoginActivity.this, permissionList.toArray(new String[permissionList.size()]), 1);
        } else {
            Log.i(TAG, "已获取权限~信息");
        }
    }

}
