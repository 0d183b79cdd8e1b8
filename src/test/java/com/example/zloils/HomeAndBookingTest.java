package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.ui.activity.Messagectivity;
import com.example.zloils.ui.activity.PasswordActivity;
import com.example.zloils.ui.activity.SettingActivity;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.example.zloils.ui.activity.government.DetectionVehicleActivity;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.ui.view.GetAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen of both user types, settings, and the government user's bookings of an
 * inspection vehicle and of an oil detection.
 */
public class HomeAndBookingTest extends AppTestBase {

    @Test
    public void homeListsTheLatestResultsOfEachSide() {
        JsonObject task = server.store.find("tasks", "id", "53").deepCopy();
        task.addProperty("driver", "siji2");
        task.addProperty("ypbh", "YP2026120901");
        task.addProperty("jcbgsj", "2026-12-09 16:00:00");
        server.store.add("tasks", task);

        GovernmentMainActivity home = login("zhengfu", "123456");
        assertEquals(View.GONE, home.findViewById(R.id.driver_tab).getVisibility());
        assertEquals(List.of("最新检测消息(3)", "2026-12-09YP2026120901合格", "2026-11-30YP2026112501不合格",
                "2026-11-25YP2026112001合格"), rows(home.findViewById(R.id.notification_list), 4));

        home = login("siji2", "123456");
        assertEquals(View.GONE, home.findViewById(R.id.government_tab).getVisibility());
        assertEquals(List.of("最新检测消息(1)", "2026-12-09 长安加油站 YP2026120901 合格"),
                rows(home.findViewById(R.id.notification_list), 2));
    }

    @Test
    public void settingsOpenPersonalInfoAndPassword() {
        GovernmentMainActivity home = login("zhengfu", "123456");
        ((ViewGroup) home.findViewById(R.id.title)).getChildAt(2).performClick();
        SettingActivity setting = start(SettingActivity.class, waitForStarted(home));
        click(setting, R.id.setting_message);
        Messagectivity message = start(Messagectivity.class, waitForStarted(setting));
        assertEquals("张明", ((EditText) message.findViewById(R.id.message_name)).getText().toString());
        assertEquals("zhengfu", ((TextView) message.findViewById(R.id.message_phone)).getText().toString());
        click(setting, R.id.setting_password);
        assertEquals(PasswordActivity.class.getName(), waitForStarted(setting).getComponent().getClassName());
    }

    @Test
    public void vehicleBookingWithAPickedAddressIsStored() {
        DetectionVehicleActivity booking = open(R.id.detection_vehicle, DetectionVehicleActivity.class);
        assertEquals("张明", ((EditText) booking.findViewById(R.id.detection_name)).getText().toString());
        int orders = server.store.list("vehicleOrders").size();
        click(booking, R.id.detection_commit_button);
        waitForToast("请补充提交信息");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(booking, R.id.detection_area_button);
        Intent pick = waitForStarted(booking);
        GetAddressActivity picker = start(GetAddressActivity.class, pick);
        WebView web = picker.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.address() + "/web/mapComponents/locationPicker/v/index.html?"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://callback?latng=39.9042%2C116.4074&addr=%E5%A4%A9%E5%AE%89%E9%97%A8");
        assertTrue(picker.isFinishing());
        shadowOf(booking).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("天安门", ((EditText) booking.findViewById(R.id.detection_area)).getText().toString());

        click(booking, R.id.detection_starttime);
        confirmLatestDialog();
        click(booking, R.id.detection_endtime);
        confirmLatestDialog();
        click(booking, R.id.detection_commit_button);
        waitForToast("预约成功，检测车京A67890");
        assertTrue(booking.isFinishing());
        assertEquals(orders + 1, server.store.list("vehicleOrders").size());
        JsonObject order = server.store.find("vehicleOrders", "address", "天安门");
        assertEquals("39.9042", order.get("latitude").getAsString());
        assertEquals("siji2", order.get("driver").getAsString());
        assertEquals("zhengfu", order.get("booker").getAsString());
    }

    @Test
    public void oilBookingWithTwoTypesIsStoredAsTwoTasks() {
        DetectionActivity booking = open(R.id.detection, DetectionActivity.class);
        waitFor("the stations", () -> "东城加油站".contentEquals(((TextView) booking.findViewById(R.id.detection_work)).getText()));
        click(booking, R.id.detection_time);
        confirmLatestDialog();
        click(booking, R.id.detection_endtime);
        confirmLatestDialog();
        type(booking, R.id.detection_location, "东城区建国门内大街1号");
        chip(booking, R.id.detection_type, 0);
        chip(booking, R.id.detection_type, 1);
        chip(booking, R.id.oils_type, 1);
        chip(booking, R.id.diesel_type, 1);
        Dialog items = indexItems(booking);
        items.findViewById(R.id.oils_list_all_choose).performClick();
        items.findViewById(R.id.diese_list_all_choose).performClick();
        items.findViewById(R.id.index_item_close).performClick();
        assertEquals("汽油检测：研究法辛烷值,硫含量,苯含量,氧含量\n柴油检测：十六烷值,硫含量,闪点,凝点\n",
                ((TextView) booking.findViewById(R.id.detection_project)).getText().toString());
        int tasks = server.store.list("tasks").size();
        click(booking, R.id.detection_submit);
        waitForToast("预约成功~");
        List<JsonObject> stored = server.store.list("tasks").subList(tasks, tasks + 2);
        assertEquals(tasks + 2, server.store.list("tasks").size());
        assertEquals("1 92 研究法辛烷值,硫含量,苯含量,氧含量", summary(stored.get(0)));
        assertEquals("2 0 十六烷值,硫含量,闪点,凝点", summary(stored.get(1)));
        assertEquals("东城加油站", stored.get(0).get("sjjg").getAsString());
        assertEquals("110101", stored.get(1).get("ssqx").getAsString());
    }

    @Test
    public void oilBookingChecksStopTheSubmit() throws InterruptedException {
        DetectionActivity booking = open(R.id.detection, DetectionActivity.class);
        int tasks = server.store.list("tasks").size();
        submit(booking, "请补全信息");
        click(booking, R.id.detection_time);
        confirmLatestDialog();
        type(booking, R.id.detection_location, "东城区建国门内大街1号");
        chip(booking, R.id.detection_type, 0);
        indexItems(booking).findViewById(R.id.index_item_close).performClick();
        submit(booking, "请选择汽油检测检测项目");
        Dialog items = indexItems(booking);
        items.findViewById(R.id.oils_list_all_choose).performClick();
        items.findViewById(R.id.index_item_close).performClick();
        submit(booking, "请选择汽油指标项");
        chip(booking, R.id.detection_type, 0);
        submit(booking, "请选择检测类型");
        assertEquals(tasks, server.store.list("tasks").size());
    }

    /** Submits the oil booking (a second submit within a second is dropped) and waits for the toast. */
    private static void submit(Activity booking, String toast) throws InterruptedException {
        Thread.sleep(1001);
        click(booking, R.id.detection_submit);
        waitForToast(toast);
    }

    private static String summary(JsonObject task) {
        assertEquals("0", task.get("jczt").getAsString());
        return task.get("jctype").getAsString() + " " + task.get("yhbh").getAsString() + " " + task.get("jcxm").getAsString();
    }

    /** Taps the chip at this position of a chip grid. */
    private static void chip(Activity activity, int grid, int position) {
        RecyclerView list = activity.findViewById(grid);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        list.getChildAt(position).findViewById(R.id.type_tv).performClick();
    }

    /** Opens the indicator dialog and waits for its groups. */
    private static Dialog indexItems(Activity activity) {
        click(activity, R.id.detection_project);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("the indicators", () -> dialog.findViewById(R.id.oils_list_layout).getVisibility() == View.VISIBLE);
        return dialog;
    }

    /** Logs in as the government user and opens the screen of a home tile. */
    private static <T extends Activity> T open(int tile, Class<T> type) {
        GovernmentMainActivity home = login("zhengfu", "123456");
        click(home, tile);
        return start(type, waitForStarted(home));
    }

    /** The texts of a list's rows once it has this many. */
    private static List<String> rows(RecyclerView list, int count) {
        waitFor("the list rows", () -> list.getAdapter().getItemCount() == count);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.main_list_tv)).getText().toString());
        }
        return texts;
    }
}
