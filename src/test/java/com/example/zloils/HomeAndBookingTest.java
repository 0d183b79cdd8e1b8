/*
 * Checks the home screen seen by each user type, the settings links and the two government
 * bookings, against the server and store from AppTestBase. Each test logs in or opens a home tile,
 * drives the screens with the shared helpers and confirms the outcome both on screen and in
 * server.store. The store is also changed directly, to add a newer task or clear stations, before
 * the screens are opened.
 */
package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zloils.ui.activity.Messagectivity;
import com.example.zloils.ui.activity.PasswordActivity;
import com.example.zloils.ui.activity.SettingActivity;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.example.zloils.ui.activity.government.DetectionOrderActivity;
import com.example.zloils.ui.activity.government.DetectionVehicleActivity;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.ui.view.GetAddressActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The home screen of both user types, settings, and the government user's bookings of an
 * inspection vehicle and of an oil detection.
 */
public class HomeAndBookingTest extends AppTestBase {

    @Test
    public void homeListsTheLatestResultsOfEachSide() {
        // A copy of task 53, moved to siji2 with a later report time, so it is the newest result
        // and the only one siji2 owns.
        JsonObject task = server.store.find("tasks", "id", "53").deepCopy();
        task.addProperty("driver", "siji2");
        task.addProperty("ypbh", "YP2026120901");
        task.addProperty("jcbgsj", "2026-12-09 16:00:00");
        server.store.add("tasks", task);

        GovernmentMainActivity home = login("zhengfu", "123456");
        // A government login hides the driver tab, and its home lists results from every driver.
        assertEquals(View.GONE, home.findViewById(R.id.driver_tab).getVisibility());
        // A header with the count, then rows newest first, each the date part of jcbgsj, the
        // sample number and the result run together.
        waitForRows(home, R.id.notification_list, R.id.main_list_tv, "最新检测消息(3)", "2026-12-09YP2026120901合格",
                "2026-11-30YP2026112501不合格", "2026-11-25YP2026112001合格");

        home = login("siji2", "123456");
        assertEquals(View.GONE, home.findViewById(R.id.government_tab).getVisibility());
        // The driver sees only its own task, and its row adds the station name, with spaces
        // between the fields.
        waitForRows(home, R.id.notification_list, R.id.main_list_tv, "最新检测消息(1)", "2026-12-09 长安加油站 YP2026120901 合格");
    }

    @Test
    public void settingsOpenPersonalInfoAndPassword() {
        GovernmentMainActivity home = login("zhengfu", "123456");
        rightClick(home);
        SettingActivity setting = open(home, SettingActivity.class).get();
        click(setting, R.id.setting_message);
        Messagectivity message = open(setting, Messagectivity.class).get();
        assertEquals("张明", text(message, R.id.message_name));
        // The phone field shows the login name zhengfu.
        assertEquals("zhengfu", text(message, R.id.message_phone));
        click(setting, R.id.setting_password);
        // Only the start of the password screen is checked, not the screen itself.
        assertEquals(PasswordActivity.class.getName(), waitForStarted(setting).getComponent().getClassName());
    }

    @Test
    public void vehicleBookingWithAPickedAddressIsListed() {
        GovernmentMainActivity home = login("zhengfu", "123456");
        click(home, R.id.detection_vehicle);
        DetectionVehicleActivity booking = open(home, DetectionVehicleActivity.class).get();
        assertEquals("张明", text(booking, R.id.detection_name));
        // Submitting with nothing picked is refused.
        click(booking, R.id.detection_commit_button);
        waitForToast("请补充提交信息");

        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(booking, R.id.detection_area_button);
        Intent pick = waitForStarted(booking);
        GetAddressActivity picker = start(GetAddressActivity.class, pick);
        WebView web = picker.findViewById(R.id.web_view);
        // The picker loads the location page served by the test server.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.address() + "/web/mapComponents/locationPicker/v/index.html?"));
        // The callback url carries latitude and longitude split by %2C, and an address whose %23
        // must come back as # on the booking screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://callback?latng=39.9042%2C116.4074&addr=%E5%A4%A9%E5%AE%89%E9%97%A8%231%E5%8F%B7");
        assertTrue(picker.isFinishing());
        // The picker's result is handed back to the booking screen by hand.
        shadowOf(booking).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("天安门#1号", text(booking, R.id.detection_area));

        pickTimes(booking, R.id.detection_starttime, R.id.detection_endtime);
        click(booking, R.id.detection_commit_button);
        // The toast names the vehicle assigned to the booking.
        waitForToast("预约成功，检测车京A67890");
        assertTrue(booking.isFinishing());
        click(home, R.id.detection_order);
        DetectionOrderActivity orders = open(home, DetectionOrderActivity.class).get();
        // The new booking is the third row, after the two seeded ones, shown as start time 至 end
        // time.
        RecyclerView list = vehicleOrders(orders, R.id.detecting_time, "2026-12-01 09:00:00至2026-12-03 18:00:00",
                "2026-11-10 09:00:00至2026-11-11 18:00:00", text(booking, R.id.detection_starttime) + "至" + text(booking, R.id.detection_endtime));
        assertEquals("京A67890", text(list.getChildAt(2), R.id.decelerate_number));
        // What the list doesn't show.
        JsonObject order = server.store.find("vehicleOrders", "address", "天安门#1号");
        assertEquals("39.9042", order.get("latitude").getAsString());
        assertEquals("zhengfu", order.get("booker").getAsString());
    }

    @Test
    public void oilBookingWithTwoTypesIsStoredAsTwoTasks() {
        DetectionActivity booking = openTile("zhengfu", R.id.detection, DetectionActivity.class).get();
        waitForText(booking, R.id.detection_work, "东城加油站");
        pickTimes(booking, R.id.detection_time, R.id.detection_endtime);
        type(booking, R.id.detection_location, "东城区建国门内大街1号");
        // Types 0 and 1 are both picked, so the booking is stored as two tasks, one per type.
        chip(booking, R.id.detection_type, 0);
        chip(booking, R.id.detection_type, 1);
        // These grade picks give yhbh 92 for the gasoline task and 0 for the diesel one.
        chip(booking, R.id.oils_type, 1);
        chip(booking, R.id.diesel_type, 1);
        Dialog items = indexItems(booking, R.id.detection_project);
        items.findViewById(R.id.oils_list_all_choose).performClick();
        items.findViewById(R.id.diese_list_all_choose).performClick();
        items.findViewById(R.id.index_item_close).performClick();
        // Choosing all in both lists fills the project field with one line per type.
        assertEquals("汽油检测：研究法辛烷值,硫含量,苯含量,氧含量\n柴油检测：十六烷值,硫含量,闪点,凝点\n", text(booking, R.id.detection_project));
        int tasks = server.store.list("tasks").size();
        click(booking, R.id.detection_submit);
        waitForToast("预约成功~");
        // The two new tasks are the two appended after the count taken before submitting.
        List<JsonObject> stored = server.store.list("tasks").subList(tasks, tasks + 2);
        assertEquals(tasks + 2, server.store.list("tasks").size());
        assertEquals("1 92 研究法辛烷值,硫含量,苯含量,氧含量", summary(stored.get(0)));
        assertEquals("2 0 十六烷值,硫含量,闪点,凝点", summary(stored.get(1)));
        assertEquals("东城加油站", stored.get(0).get("sjjg").getAsString());
        assertEquals("110101", stored.get(1).get("ssqx").getAsString());
    }

    @Test
    public void oilBookingChecksStopTheSubmit() {
        DetectionActivity booking = openTile("zhengfu", R.id.detection, DetectionActivity.class).get();
        int tasks = server.store.list("tasks").size();
        // Each submit must stop at the toast of the first thing still missing.
        submit(booking, R.id.detection_submit, "请补全信息");
        pickTimes(booking, R.id.detection_time);
        type(booking, R.id.detection_location, "东城区建国门内大街1号");
        chip(booking, R.id.detection_type, 0);
        indexItems(booking, R.id.detection_project).findViewById(R.id.index_item_close).performClick();
        // Gasoline is picked but the item dialog was closed empty.
        submit(booking, R.id.detection_submit, "请选择汽油检测检测项目");
        Dialog items = indexItems(booking, R.id.detection_project);
        items.findViewById(R.id.oils_list_all_choose).performClick();
        items.findViewById(R.id.index_item_close).performClick();
        // Items are chosen but no gasoline grade is picked.
        submit(booking, R.id.detection_submit, "请选择汽油指标项");
        // Tapping type 0 again clears it, leaving no detection type.
        chip(booking, R.id.detection_type, 0);
        submit(booking, R.id.detection_submit, "请选择检测类型");
        // None of the refused submits stored a task.
        assertEquals(tasks, server.store.list("tasks").size());

        // With no station to book, the screen shows no error and asks for the missing site.
        server.store.list("stations").clear();
        booking = openTile("zhengfu", R.id.detection, DetectionActivity.class).get();
        assertFalse(ShadowToast.showedToast("网络连接错误"));
        submit(booking, R.id.detection_submit, "请补全信息");
    }

    /**
     * Asserts the new task is in state 0 and joins jctype, yhbh and jcxm with spaces.
     */
    private static String summary(JsonObject task) {
        assertEquals("0", task.get("jczt").getAsString());
        return task.get("jctype").getAsString() + " " + task.get("yhbh").getAsString() + " " + task.get("jcxm").getAsString();
    }
}
