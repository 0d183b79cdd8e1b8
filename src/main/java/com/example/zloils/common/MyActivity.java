/*
 * Base for the app's screens. After UIActivity sets the layout, it binds ButterKnife views and
 * routes title-bar clicks to this activity. The left button closes the screen, while the title and
 * right button do nothing unless a subclass overrides them.
 */
package com.example.zloils.common;

import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

import butterknife.ButterKnife;

/**
 * 项目中的Activity基类：设置布局后绑定ButterKnife，并监听标题栏的点击
 */
public abstract class MyActivity extends UIActivity implements OnTitleBarListener {

    @Override
    protected void initLayout() {
        super.initLayout();
        // 在initView之前绑定控件
        ButterKnife.bind(this);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
    }

    private TitleBar getTitleBar() {
        // Needs a positive title id and a TitleBar at that id; otherwise it returns null. Screens
        // without a TitleBar then skip both the listener and the bar's title update.
        if (getTitleId() > 0 && findViewById(getTitleId()) instanceof TitleBar) {
            return findViewById(getTitleId());
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The activity title is always set first, even when no TitleBar exists.
        super.setTitle(title);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    /**
     * 标题栏左边：返回
     */
    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }
}
