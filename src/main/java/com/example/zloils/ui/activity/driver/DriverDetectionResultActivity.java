/*
 * Shows the activity_driver_detection_result layout through getLayoutId. The title id is 0, and
 * the view and data hooks are empty.
 */
package com.example.zloils.ui.activity.driver;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class DriverDetectionResultActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_detection_result;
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
