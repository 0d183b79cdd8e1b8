/*
 * Settings menu that opens one of two screens. Both rows share one click handler set in initView,
 * and initData has nothing to load.
 */
package com.example.zloils.ui.activity;

import android.content.Intent;
import android.view.View;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

/**
 * 设置：个人信息、修改密码
 */
public class SettingActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        findViewById(R.id.setting_message).setOnClickListener(this::onClick);
        findViewById(R.id.setting_password).setOnClickListener(this::onClick);
    }

    @Override
    protected void initData() {
    }

    private void onClick(View view) {
        // Any view other than setting_message falls to the else branch, so a new clickable row
        // needs its own case before it.
        if (view.getId() == R.id.setting_message) {
            startActivity(new Intent(this, Messagectivity.class));
        } else {
            startActivity(new Intent(this, PasswordActivity.class));
        }
    }
}
