/*
 * Exercises the login screen under Robolectric against the test server. The tests check that the
 * launcher entry is LoginActivity, and that accepted accounts leave their user type and profile in
 * Preferences. They check that each refused attempt shows its own toast and starts no screen, and
 * that a remembered login refills the next login screen. They also check that the agreement screen
 * loads its page from the server and only closes once its box is ticked. Expected texts and
 * accounts are the ones the server answers with, reached through the AppTestBase helpers.
 */
package com.example.zloils.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.example.zloils.AppTestBase;
import com.example.zloils.R;
import com.example.zloils.utils.Preferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LoginTest extends AppTestBase {

    @Test
    public void startShowsLoginWithVersion() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent proves the manifest makes LoginActivity the start screen,
        // rather than only that the activity can be started directly.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, launch);
        assertEquals("版本号：1.0", text(login, R.id.tv_app_versions));
    }

    @Test
    public void governmentUserAndDriverReachHomeWithTheirType() {
        login("zhengfu", "123456");
        // The type is compared as stored text: the government account gives "16" and the driver
        // account "13".
        assertEquals("16", Preferences.getPreferences(RuntimeEnvironment.getApplication()).getLoginUserType());
        // Not ticked to be remembered, the password isn't kept.
        assertEquals("", Preferences.getPreferences(RuntimeEnvironment.getApplication()).getLoginPassword());
        assertEquals("张明", Preferences.getPreferences(RuntimeEnvironment.getApplication()).getUserMessageName());
        // A second login in the same test overwrites the values stored by the first, so the type
        // read afterwards is the driver's.
        login("siji", "123456");
        assertEquals("13", Preferences.getPreferences(RuntimeEnvironment.getApplication()).getLoginUserType());
        assertEquals("油品检测中心", Preferences.getPreferences(RuntimeEnvironment.getApplication()).getUserMessageWork());
    }

    @Test
    public void refusedLoginsStayWithTheirMessage() {
        LoginActivity login = openLogin();
        // Each step fixes only what the previous toast complained about. This proves the order of
        // the checks: empty fields first, then the unticked agreement, then the server's refusal.
        click(login, R.id.login_bt);
        waitForToast("账号密码不能为空");

        type(login, R.id.login_et_id, "zhengfu");
        type(login, R.id.login_et_possword, "123456");
        click(login, R.id.login_bt);
        waitForToast("请勾选，阅读并同意用户协议");

        ((CheckBox) login.findViewById(R.id.cb_before_login)).setChecked(true);
        // Only the password changes here, so the failure comes from the server rejecting it and
        // not from the earlier checks.
        type(login, R.id.login_et_possword, "wrong");
        click(login, R.id.login_bt);
        waitForToast("登录失败！");

        type(login, R.id.login_et_id, "weizhi");
        type(login, R.id.login_et_possword, "123456");
        click(login, R.id.login_bt);
        waitForToast("未识别身份");
        // The shadow keeps every started intent until it is taken, so null here means none of the
        // four attempts started a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedLoginRefillsTheFields() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_zh_remember)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_before_login)).setChecked(true);
        type(login, R.id.login_et_id, "siji");
        type(login, R.id.login_et_possword, "123456");
        click(login, R.id.login_bt);
        // Waiting for the next screen makes sure the login finished and stored the remembered
        // values before a fresh login screen reads them.
        waitForStarted(login);

        LoginActivity again = openLogin();
        assertEquals("siji", text(again, R.id.login_et_id));
        assertEquals("123456", text(again, R.id.login_et_possword));
        // The agreement tick comes back with the fields, so a remembered user need not tick it
        // again.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_before_login)).isChecked());
    }

    @Test
    public void agreementLoadsFromTheServerAndNeedsTheTickToLeave() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_ysxy_login);
        NewYsxyActivity agreement = open(login, NewYsxyActivity.class).get();

        // Robolectric's WebView shadow records the URL without loading it, so the test fetches the
        // same URL itself with OkHttp to check the page text.
        String url = shadowOf((WebView) agreement.findViewById(R.id.web_new_ysxy)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.address() + "/"));
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("软件隐私及服务协议"));

        // The back key is sent straight to onKeyDown. With the box unticked it only shows the
        // toast and leaves the screen open.
        agreement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("请阅读后勾选《软件隐私及服务协议》");
        assertFalse(agreement.isFinishing());
        ((CheckBox) agreement.findViewById(R.id.cb_ysxy_check)).setChecked(true);
        agreement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(agreement.isFinishing());
    }
}
