/*
 * Placeholder screen: it supplies its layout and title view id, and its init methods do nothing.
 */
package com.example.zloils.ui.activity;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class PasswordActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }
}
