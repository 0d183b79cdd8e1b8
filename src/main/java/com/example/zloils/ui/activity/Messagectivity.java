/*
 * Shows the signed-in user's stored profile: role, account, name and company. The values are read
 * from Preferences, which the login flow fills.
 */
package com.example.zloils.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;
import com.example.zloils.utils.Preferences;

/**
 * All fields are bound through Messagectivity_ViewBinding; the save button's handler does nothing.
 */
public class Messagectivity extends MyActivity {

    @BindView(R.id.message_type)
    TextView messageType;
    @BindView(R.id.message_phone)
    TextView messagePhone;
    @BindView(R.id.message_name)
    EditText messageName;
    @BindView(R.id.message_work)
    EditText messageWork;
    @BindView(R.id.message_location)
    EditText messageLocation;
    @BindView(R.id.message_post)
    EditText messagePost;
    @BindView(R.id.message_save)
    TextView messageSave;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagectivity;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        String loginUserType = Preferences.getPreferences(getActivity()).getLoginUserType();
        String userMessageName = Preferences.getPreferences(getActivity()).getUserMessageName();
        String userMessageWork = Preferences.getPreferences(getActivity()).getUserMessageWork();
        String loginUserName = Preferences.getPreferences(getActivity()).getLoginUserName();

        // The stored user type selects one of three role labels: "13", "15" or "16". Any other
        // value, including null, leaves messageType with its layout text.
        if ("13".equals(loginUserType)) {
            messageType.setText("车主");
        } else if ("15".equals(loginUserType)) {
            messageType.setText("加油站");
        } else if ("16".equals(loginUserType)) {
            messageType.setText("政府");
        }
        // The phone field shows the saved login user name. The location and post fields are not
        // filled in.
        messagePhone.setText(loginUserName);
        messageName.setText(userMessageName);
        messageWork.setText(userMessageWork);

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.message_save)
    public void onClick() {
    }
}
