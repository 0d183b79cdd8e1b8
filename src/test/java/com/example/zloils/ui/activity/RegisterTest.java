/*
 * Drives registration from the login screen. The register button first demands the agreement tick,
 * then the register screen loads its regions and organisations, sends an SMS code and submits. The
 * code is read back from the test server's store by phone number, so no message has to be
 * received. A successful registration is then proven by logging in with the new account.
 */
package com.example.zloils.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.example.zloils.AppTestBase;
import com.example.zloils.R;
import com.example.zloils.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterTest extends AppTestBase {

    /** Opens the register screen from the login screen and asks for a code for the phone. */
    private static RegisterActivity openRegisterAndSendCode(String phone) {
        LoginActivity login = openLogin();
        click(login, R.id.login_register_bt);
        waitForToast("注册账号前请勾选，阅读并同意用户协议");
        ((CheckBox) login.findViewById(R.id.cb_before_login)).setChecked(true);
        click(login, R.id.login_register_bt);
        RegisterActivity register = open(login, RegisterActivity.class).get();
        Spinner county = register.findViewById(R.id.countySpinner);
        // Filling the form before both spinners are loaded would race their network loads. The
        // wait ends when the region list has entries and the organisation list holds exactly two.
        waitFor("regions and organisations", () -> county.getCount() > 0
                && ((Spinner) register.findViewById(R.id.register_ognzt)).getCount() == 2);
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_get_code);
        // The toast confirms the server handled the request, so smsCode can find the stored code
        // afterwards.
        waitForToast("验证码已发送至" + phone);
        return register;
    }

    private static String smsCode(String phone) {
        return server.store.find("smsCodes", "phone", phone).get("code").getAsString();
    }

    @Test
    public void newUserRegistersAndLogsIn() {
        RegisterActivity register = openRegisterAndSendCode("13912345678");
        type(register, R.id.register_code, smsCode("13912345678"));
        type(register, R.id.register_name, "钱七");
        type(register, R.id.register_password, "abc123");
        ((Spinner) register.findViewById(R.id.register_ognzt)).setSelection(1);
        pickCityWithoutCounties(register);
        click(register, R.id.register_commit);
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        JsonObject user = server.store.user("13912345678");
        // An empty district still gets its separating space: "130000" + " " + "131000" + " " + ""
        // gives "130000 131000 ".
        assertEquals("130000 131000 ", user.get("province").getAsString() + " " + user.get("city").getAsString()
                + " " + user.get("district").getAsString());

        // The new account logs in with the password it registered with, and is stored with type
        // "13".
        login("13912345678", "abc123");
        Preferences preferences = Preferences.getPreferences(RuntimeEnvironment.getApplication());
        assertEquals("13", preferences.getLoginUserType());
        assertEquals("钱七", preferences.getUserMessageName());
    }

    @Test
    public void wrongCodeAndMissingFieldsAreRefused() {
        RegisterActivity register = openRegisterAndSendCode("13912345679");
        // Submitting with only the phone filled trips the completeness check before any code is
        // compared.
        click(register, R.id.register_commit);
        waitForToast("请补全注册信息");
        // Picks a code that cannot match, 111111 if the stored code happens to be 000000 and
        // 000000 otherwise, so the test never passes by luck.
        type(register, R.id.register_code, "000000".equals(smsCode("13912345679")) ? "111111" : "000000");
        type(register, R.id.register_name, "钱七");
        type(register, R.id.register_password, "abc123");
        click(register, R.id.register_commit);
        waitForToast("验证码错误");
        assertFalse(register.isFinishing());
    }
}
