/*
 * Empty screen: it supplies its layout, no title view, and no setup in initView or initData.
 */
package com.example.zloils.ui.activity;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class MachineryOilActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machiney_oil;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
