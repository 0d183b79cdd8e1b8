/*
 * Shows a web location picker in a WebView and returns the picked address and coordinates to the
 * caller as an activity result. JavaScript is enabled and every geolocation prompt is granted.
 * When the page navigates to the callback URL, the query values are copied into result extras and
 * the activity finishes; any other URL is loaded in the same view.
 */
package com.example.zloils.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.zloils.R;
import com.example.zloils.common.MyActivity;
import com.example.zloils.global.Global;


/**
 * @Describe:地理位置获取
 */
public class GetAddressActivity extends MyActivity {
    private WebView mWebView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_address;
    }

    @Override
    protected int getTitleId() {
        return R.id.title;
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置允许定位
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // The arguments grant access for this origin without retaining the grant, so each
                // later prompt comes back here and is granted again.
                callback.invoke(origin, true, false);
            }
        });
        //设置定位数据库路径
        mWebView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        //设置返回回调
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The result arrives URL-encoded; getQueryParameter decodes each value after the
                // query is split, so an encoded '#', '&' or '%' stays in its value. latng holds
                // "lat,lng", so "39.9,116.4" gives latitude "39.9" and longitude "116.4".
                // addr holds the address text.
                if (url.startsWith("http://callback")) {
                    Uri uri = Uri.parse(url);
                    String[] latng = uri.getQueryParameter("latng").split(",");
                    String address = uri.getQueryParameter("addr");
                    Intent intent = new Intent();
                    intent.putExtra("address", address);
                    intent.putExtra("latitude", latng[0]);
                    intent.putExtra("longitude", latng[1]);
                    GetAddressActivity.this.setResult(Activity.RESULT_OK, intent);
                    GetAddressActivity.this.finish();
                } else {
                    // Other URLs load inside this WebView, and returning true keeps the system
                    // from handling any URL itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        //加载组件
        mWebView.loadUrl(Global.server("https://mapapi.qq.com/web/mapComponents/locationPicker/v/index.html?search=1&type=0&backurl=http://callback&key=YOUR_MAP_API_KEY&referer=ZlOils"));
    }

}
