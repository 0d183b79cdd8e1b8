package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for com.hjq:titlebar's OnTitleBarListener (not served by any registry).
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
