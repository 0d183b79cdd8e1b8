package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.net.RetrofitGovernmentUtils;
import com.example.zloils.net.RetrofitUserUtils;
import com.example.zloils.net.RetrofitUtils;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.LoginActivity;
import com.example.zloils.ui.activity.government.DetectionOrderActivity;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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
        LoginActivity login = openLogin();
        type(login, R.id.login_et_id, loginId);
        type(login, R.id.login_et_possword, password);
        ((CheckBox) login.findViewById(R.id.cb_before_login)).setChecked(true);
        click(login, R.id.login_bt);
        Intent home = waitForStarted(login);
        assertEquals(GovernmentMainActivity.class.getName(), home.getComponent().getClassName());
        return start(GovernmentMainActivity.class, home);
    }

    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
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

    /** The screen the activity started, as the app starts it, shown once its first answers are in. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent intent = waitForStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        waitForAnswers();
        return controller;
    }

    /** Logs in and opens the screen of a home tile. */
    protected static <T extends Activity> ActivityController<T> openTile(String loginId, int tile, Class<T> type) {
        Activity home = login(loginId, "123456");
        click(home, tile);
        return open(home, type);
    }

    /** Switches the orders screen to the vehicle orders and waits for these rows. */
    protected static RecyclerView vehicleOrders(DetectionOrderActivity orders, int textId, String... texts) {
        click(orders, R.id.order_type);
        pickTab(1);
        return waitForRows(orders, R.id.detection_order_list, textId, texts);
    }

    /** Vehicle order 31's details, from home as the app opens them: 检测订单, the vehicle orders, the order's time. */
    protected static ActivityController<DetectionVehicleDetailsActivity> vehicleOrderDetails(String loginId) {
        DetectionOrderActivity orders = openTile(loginId, R.id.detection_order, DetectionOrderActivity.class).get();
        int time = loginId.startsWith("siji") ? R.id.driver_order_car_time : R.id.detecting_time;
        RecyclerView list = vehicleOrders(orders, time, "2026-12-01 09:00:00至2026-12-03 18:00:00", "2026-11-10 09:00:00至2026-11-11 18:00:00");
        clickRow(list, 0, time);
        ActivityController<DetectionVehicleDetailsActivity> details = open(orders, DetectionVehicleDetailsActivity.class);
        assertEquals("31", details.get().getIntent().getStringExtra("vehicle_details_id"));
        return details;
    }

    /** Adds a sample to a vehicle order: title-bar right, this kind in DetectionTypeDialog; returns the form it opens. */
    protected static <T extends Activity> T addSample(Activity details, int kind, Class<T> form) {
        rightClick(details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(kind).performClick();
        dialog.findViewById(R.id.dialog_sure).performClick();
        return open(details, form).get();
    }

    /** Clicks a link of the details screen, checks the key it sends and starts the screen. */
    protected static <T extends Activity> T link(Activity details, int id, Class<T> type, String key, String value) {
        click(details, id);
        T activity = open(details, type).get();
        assertEquals(value, activity.getIntent().getStringExtra(key));
        return activity;
    }

    protected static void rightClick(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void waitForText(Activity activity, int id, String text) {
        waitFor(text, () -> text.equals(text(activity, id)));
    }

    /** Picks a time with each of these views' pickers. */
    protected static void pickTimes(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity, id);
            confirmLatestDialog();
        }
    }

    protected static void select(Activity activity, int spinner, int position) {
        Spinner view = activity.findViewById(spinner);
        view.setSelection(position);
        layout(view);
    }

    private static long lastSubmit;

    /** Clicks a button whose NoDoubleClickListener drops a click within a real second of the last, and waits for the toast. */
    protected static void submit(Activity activity, int id, String toast) {
        try {
            Thread.sleep(Math.max(0, lastSubmit + 1001 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(activity, id);
        lastSubmit = System.currentTimeMillis();
        waitForToast(toast);
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A layout pass, so that a list has its rows as views. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views of this id in the list's rows. */
    protected static List<String> rows(RecyclerView list, int textId) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(text(list.getChildAt(i), textId));
        }
        return texts;
    }

    /** Waits for the list of this id to show these rows, each with this text in the view of textId. */
    protected static RecyclerView waitForRows(Activity activity, int listId, int textId, String... texts) {
        List<String> expected = Arrays.asList(texts);
        waitFor("rows " + expected, () -> {
            RecyclerView list = activity.findViewById(listId);
            return list != null && list.getAdapter() != null && expected.equals(rows(list, textId));
        });
        return activity.findViewById(listId);
    }

    /** Clicks the view of this id in a row, which must show it. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        layout(list);
        View view = list.getChildAt(position).findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the open TabSelectorDialog. */
    protected static void pickTab(int position) {
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.tab_dialog_list), position, R.id.tab_dialog_tv);
    }

    /** Taps the chip at this position of a chip grid. */
    protected static void chip(Activity activity, int grid, int position) {
        clickRow(activity.findViewById(grid), position, R.id.type_tv);
    }

    /** Picks 河北省 in the screen's region spinners, then a city of it that has no counties (廊坊市, added here). */
    protected static void pickCityWithoutCounties(Activity activity) {
        JsonObject city = new JsonObject();
        city.addProperty("regionCode", "131000");
        city.addProperty("regionName", "廊坊市");
        city.addProperty("parentCode", "130000");
        server.store.add("regions", city);
        select(activity, R.id.provinceSpinner, 1);
        waitFor("the cities of 河北省", () -> ((Spinner) activity.findViewById(R.id.citySpinner)).getCount() == 3);
        waitForAnswers();
        select(activity, R.id.citySpinner, 2);
        waitForAnswers();
    }

    /** Opens the IndexItemsDialog by the view of this id and waits for its groups. */
    protected static Dialog indexItems(Activity activity, int id) {
        click(activity, id);
        waitForAnswers();
        return ShadowDialog.getLatestDialog();
    }
}
