/*
 * Shows the activity_fluid_detection layout with no view setup or data loading, and returns 0 from
 * getTitleId instead of a title view id.
 */
package com.example.zloils.ui.activity.driver;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class FluidDetectionActivity extends MyActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fluid_detection;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleId() {
        return 0;
    }
}
