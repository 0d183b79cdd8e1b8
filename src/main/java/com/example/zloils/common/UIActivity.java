/*
 * Base activity that applies ImmersionBar status-bar styling during initLayout: initImmersion
 * builds and initializes the bar, registers the activity as a global layout listener and fits any
 * title view from getTitleId, and onDestroy releases both.
 */
package com.example.zloils.common;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.ivying.base.BaseActivity;

/**
 * 自定义根Activity，在这里可以初始化一些内容
 */
public abstract class UIActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {

     private ImmersionBar mImmersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        initImmersion();

    }
    protected void initImmersion(){
        if (isStatusBarEnabled()) {
            statusBarConfig().init();
            // A title id of zero or below means there is no title view, so setTitleBar is skipped.
            if (getTitleId() > 0) {
                ImmersionBar.setTitleBar(this, findViewById(getTitleId()));
            }
        }
    }

    /**
     * Null until statusBarConfig has run, and stays null if isStatusBarEnabled returns false.
     */
    public ImmersionBar getStatusBarConfig(){
        return mImmersionBar;
    }

    /**
     * Each call creates a new bar, replaces mImmersionBar and adds this activity as a layout
     * listener again; the caller must still call init() on the result.
     */
    protected ImmersionBar statusBarConfig() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(statusBarDarkFont())
                .keyboardEnable(false, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        return mImmersionBar;
    }

    public boolean statusBarDarkFont(){
        return true;
    }
    @Override
    public void onGlobalLayout() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // removeOnGlobalLayoutListener exists only from API 16, so older devices skip the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }

    public boolean isStatusBarEnabled() {
        return true;
    }
}
