package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.net.RetrofitUserUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.activity.LoginActivity;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.utils.Preferences;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the server stand-in on 127.0.0.1, which starts once and
 * goes back to its seed data before every test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("zloils.server", server.address());
        }
        server.store.reset();
        // The app keeps its preferences in a singleton that would outlive the test's application.
        Field preferences = Preferences.class.getDeclaredField("sPreferences");
        preferences.setAccessible(true);
        preferences.set(null, null);
        letToastTimePass();
    }

    /** PictureSelector's toast drops any toast shown within 1.5 s of the last one: lets that time pass. */
    private static void letToastTimePass() {
        try {
            Field lastToast = com.luck.picture.lib.tools.ToastUtils.class.getDeclaredField("lastToastTime");
            lastToast.setAccessible(true);
            lastToast.set(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void idleMainLooper() {
        // Lets ButterKnife's click debouncing reset for the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as answers from the stand-in arrive. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Lets the app's clock move on with the waiting, so that frames and delayed work run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until every request the app has sent is answered and its answer handled. */
    protected static void waitForAnswers() {
        waitFor("the answers", () -> running(RetrofitUtils.getInstance()) + running(RetrofitGovernmentUtils.getInstance())
                + running(RetrofitUserUtils.getInstance()) == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int running(Retrofit retrofit) {
        return ((OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount();
    }

    /** Waits for the latest toast to read this text. */
    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        letToastTimePass();
    }

    /** Waits for the activity to start another one and returns its intent. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen and returns the home screen it opens. */
    protected static GovernmentMainActivity login(String loginId, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_id, loginId);
        type(login, R.id.login_et_possword, password);
        ((CheckBox) login.findViewById(R.id.cb_before_login)).setChecked(true);
        click(login, R.id.login_bt);
        Intent home = waitForStarted(login);
        assertEquals(GovernmentMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(GovernmentMainActivity.class, home).setup().get();
    }

    /** Presses 确定 on the latest alert dialog, e.g. the time picker a click opened. */
    protected static void confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts an activity as the app would with this intent. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
