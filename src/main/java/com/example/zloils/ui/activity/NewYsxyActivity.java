/*
 * Shows the privacy agreement page in a WebView. The user cannot leave while the agreement
 * checkbox is unchecked. The checkbox starts from the stored "read" flag. Both exit routes, the
 * title bar's left button and the back key, check it before leaving.
 */
package com.example.zloils.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;
import com.example.zloils.global.Global;
import com.example.zloils.utils.Preferences;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.tools.ToastUtils;

public class NewYsxyActivity extends MyActivity {


    @BindView(R.id.title_ysxy)
    TitleBar mTitleYsxy;
    @BindView(R.id.web_new_ysxy)
    WebView mWebNewYsxy;
    @BindView(R.id.cb_ysxy_check)
    CheckBox mCbYsxyCheck;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Unbinder is kept so onDestroy can release the bound views.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_ysxy;

    }

    @Override
    protected int getTitleId() {
        return R.id.title_ysxy;
    }

    @Override
    protected void initView() {
        mTitleYsxy.setTitle("用户隐私协议");
    }

    @Override
    protected void initData() {

        mWebNewYsxy.getSettings().setTextZoom(100);
        mWebNewYsxy.getSettings().setJavaScriptEnabled( true);
        // JavaScript is enabled and the text zoom is fixed at 100%. The page address is passed
        // through Global.server before it is loaded.
        mWebNewYsxy.loadUrl(Global.server("http://203.0.113.10:38080/油品检测预约助手/"));
        mWebNewYsxy.setWebViewClient( new HelloMapWebViewClient());

        boolean loginSfRead = Preferences.getPreferences(getActivity()).getLoginSfRead();

        // The checkbox starts checked only if the stored read flag is true.
        if (loginSfRead) {
            mCbYsxyCheck.setChecked(true);
        } else {
            mCbYsxyCheck.setChecked(false);
        }

    }


    @Override
    public void onLeftClick(View v) {
        // The title bar's back button leaves only when the box is checked; otherwise it shows a
        // toast.
        if (mCbYsxyCheck.isChecked()) {
            onBackPressed();
        }else{
            ToastUtils.s(this, "请阅读后勾选《软件隐私及服务协议》");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下返回键时，只有勾选了协议才允许离开
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // Returning true consumes the key press even when leaving is refused. A checked box
            // finishes the screen with RESULT_OK and an empty Intent.
            if (mCbYsxyCheck.isChecked()) {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }else{
                ToastUtils.s(this, "请阅读后勾选《软件隐私及服务协议》");
            }
            return true;
        } else
            return super.onKeyDown( keyCode, event );
    }


    @Override
    public void onDestroy() {
        // Unbinding before super.onDestroy releases the bound views while the activity is still in
        // place.
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * Opens every followed link inside this same WebView, and returning true stops the system from
     * handling the link itself.
     */
    private class HelloMapWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
