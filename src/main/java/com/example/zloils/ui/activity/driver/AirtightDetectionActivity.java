/*
 * Screen whose only setup is supplying its layout resource to MyActivity. Its view and data hooks
 * do nothing, and it returns 0 as the title id.
 */
package com.example.zloils.ui.activity.driver;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class AirtightDetectionActivity extends MyActivity {
    @Override
    protected void initView() {
       // 气密性检测
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airtight_detection;
    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
