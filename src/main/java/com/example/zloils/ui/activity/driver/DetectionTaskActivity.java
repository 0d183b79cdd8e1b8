/*
 * Shows the activity_detection_task layout by calling setContentView in onCreate after the base
 * setup. The base-class hooks return 0 or do nothing.
 */
package com.example.zloils.ui.activity.driver;

import android.os.Bundle;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;

public class DetectionTaskActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detection_task);
    }

    @Override
    protected int getLayoutId() {
        return 0;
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
