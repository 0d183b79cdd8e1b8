/*
 * Drives the driver's screens end to end under Robolectric against the server held by AppTestBase.
 * Each test logs in or opens a home tile, fills a form through the shared helpers, and checks its
 * validation toasts in the order the form raises them. It then reads the outcome both on screen
 * and in server.store, which also serves to seed extra rows. Lists are refreshed by cycling their
 * ActivityController through pause and resume and waiting for answers. Photos arrive as FileEvents
 * posted on the default EventBus with the tag each form matches.
 */
package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zloils.bean.event.FileEvent;
import com.example.zloils.ui.activity.ContractNumberActivity;
import com.example.zloils.ui.activity.VehicleNumberActivity;
import com.example.zloils.ui.activity.driver.AddMaintenanceActivity;
import com.example.zloils.ui.activity.driver.AddOilsStationTestActivity;
import com.example.zloils.ui.activity.driver.AddStationInformationActivity;
import com.example.zloils.ui.activity.driver.ConfirmOrderActivity;
import com.example.zloils.ui.activity.driver.DriverInformationActivity;
import com.example.zloils.ui.activity.driver.DriverReturnCarActivity;
import com.example.zloils.ui.activity.driver.MaintenanceInformationActivity;
import com.example.zloils.ui.activity.driver.MaintenceDetailsActivity;
import com.example.zloils.ui.activity.driver.StationDetailsActivity;
import com.example.zloils.ui.activity.driver.StationInformationActivity;
import com.example.zloils.ui.activity.government.DetectionDetailsActivity;
import com.example.zloils.ui.activity.government.DetectionOrderActivity;
import com.example.zloils.ui.activity.government.GovernmentMainActivity;
import com.example.zloils.ui.view.GetAddressActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

/**
 * The driver's side: the vehicle record, maintenance, reported stations and their tests,
 * confirming a sample order and returning a booked vehicle.
 */
public class DriverSideTest extends AppTestBase {

    @Test
    public void vehicleRecordIsSavedAndShownOnReopening() {
        // Drops siji's stored vehicle first, so the form opens empty and the save below creates
        // the record instead of editing one.
        server.store.list("vehicles").remove(server.store.find("vehicles", "driver", "siji"));
        GovernmentMainActivity home = login("siji", "123456");
        click(home, R.id.driver_information);
        DriverInformationActivity form = open(home, DriverInformationActivity.class).get();
        type(form, R.id.vehicle_number, "京A99999");
        type(form, R.id.area_name, "油品检测中心");
        type(form, R.id.ascribed_experimenter, "李强");
        ((CheckBox) form.findViewById(R.id.detectable_item_cy)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.detectable_item_ycqy)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.detectable_item_qy)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.detectable_item_qy)).setChecked(false);
        pickTimes(form, R.id.start_date);
        click(form, R.id.detecting_sure);
        // The first save has no phone number, so it must stop at the incomplete-record toast
        // before any format check.
        waitForToast("请完善车辆信息");
        type(form, R.id.call_phone, "12800000002");
        click(form, R.id.detecting_sure);
        // A number starting with 12 is refused on format, while the 13-prefixed one below passes.
        waitForToast("请输入正确手机号");
        type(form, R.id.call_phone, "13800000002");
        click(form, R.id.detecting_sure);
        waitForToast("保存成功");
        // Kept so the reopened form and the stored kssysj can be compared against the date picked
        // here.
        String start = text(form, R.id.start_date);

        // Reopened, the record shows, and saving it unchanged keeps its start date.
        click(home, R.id.driver_information);
        DriverInformationActivity again = open(home, DriverInformationActivity.class).get();
        waitForText(again, R.id.vehicle_number, "京A99999");
        assertEquals(start, text(again, R.id.start_date));
        assertEquals("13800000002", text(again, R.id.call_phone));
        assertTrue(((CheckBox) again.findViewById(R.id.detectable_item_cy)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.detectable_item_qy)).isChecked());
        click(again, R.id.detecting_sure);
        // This save raises no toast the test waits on, so the form finishing is the sign it went
        // through.
        waitFor("the save", again::isFinishing);
        JsonObject vehicle = server.store.find("vehicles", "driver", "siji");
        // Saving unchanged must send back the same start date instead of a new one.
        assertEquals(start, vehicle.get("kssysj").getAsString());
        // The two labels of the boxes left checked, run together with no separator in the order of
        // their boxes.
        assertEquals("柴油乙醇汽油", vehicle.get("kjcxm").getAsString());
    }

    @Test
    public void repairAddedShowsInItsMonthAndTypeAndCloses() {
        GovernmentMainActivity home = login("siji", "123456");
        click(home, R.id.maintenance_information);
        ActivityController<MaintenanceInformationActivity> listScreen = open(home, MaintenanceInformationActivity.class);
        MaintenanceInformationActivity list = listScreen.get();
        RecyclerView rows = list.findViewById(R.id.maintenance_last);
        // The list must first show the three seeded records, or the later filter checks could pass
        // on an empty list.
        waitFor("the seeded records", () -> rows.getAdapter().getItemCount() == 3);
        rightClick(list);
        AddMaintenanceActivity add = open(list, AddMaintenanceActivity.class).get();
        // Type index 1 is the one the type tab later shows as 维修信息, so the new record must come
        // back as a repair.
        select(add, R.id.maintain_type, 1);
        type(add, R.id.service_name, "李强");
        type(add, R.id.service_location, "朝阳维修厂");
        type(add, R.id.service_content, "更换轮胎");
        click(add, R.id.maintenance_sure);
        // Service number and start time are still blank here, so the save must stop.
        waitForToast("请补全检修信息");
        type(add, R.id.service_number, "京A12345");
        pickTimes(add, R.id.service_starttime);
        String url = server.address() + "/files/1.jpg";
        // The form takes the url of a FileEvent tagged "maintenance" as its photo; the label
        // turning to 修改图片 shows it was taken.
        EventBus.getDefault().post(new FileEvent("maintenance", url, 0, 0));
        assertEquals("修改图片", text(add, R.id.service_img));
        click(add, R.id.maintenance_sure);
        waitForToast("保存成功");
        String start = text(add, R.id.service_starttime);
        // The record is found by its content text and must hold the posted url in xgbg.
        JsonObject record = server.store.find("overhauls", "wxnr", "更换轮胎");
        assertEquals(url, record.get("xgbg").getAsString());

        // Back on the list: this month's repairs hold the new one, still open.
        listScreen.pause().resume();
        waitForAnswers();
        click(list, R.id.maintenance_month);
        // Calendar.MONTH counts from zero, matching the month tabs, so tab 0 is January and the
        // current month's tab is picked.
        pickTab(Calendar.getInstance().get(Calendar.MONTH));
        click(list, R.id.maintenance_type);
        pickTab(1);
        // The first seven characters of the start time, the year-month prefix every row of the
        // month must begin with.
        String month = start.substring(0, 7);
        waitFor("this month's repairs", () -> {
            List<String> texts = rows(rows, R.id.miantence_item_tv);
            // A repair row reads start time, then plate, then 维修信息, and every row must belong to
            // the month and be a repair.
            return texts.contains(start + "京A12345维修信息")
                    && texts.stream().allMatch(t -> t.startsWith(month) && t.endsWith("维修信息"));
        });
        // Finds the new row by its text; this assumes each row is laid out as a child in adapter
        // order.
        View row = rows.getChildAt(rows(rows, R.id.miantence_item_tv).indexOf(start + "京A12345维修信息"));
        // The new repair has no end time yet, so its open mark must show.
        assertEquals(View.VISIBLE, row.findViewById(R.id.miantence_type).getVisibility());

        // Opening the row leads to its details, where the repair is closed.
        row.findViewById(R.id.miantence_item_layout).performClick();
        MaintenceDetailsActivity details = open(list, MaintenceDetailsActivity.class).get();
        waitForText(details, R.id.service_details_content, "更换轮胎");
        click(details, R.id.maintenance_details_sure);
        // Finishing without an end time must be refused.
        waitForToast("请选择结束时间");
        pickTimes(details, R.id.service_details_endtime_select);
        click(details, R.id.maintenance_details_sure);
        waitForToast("维修已完成");
        // record is the object fetched before completion; its wxjssj must equal the end time the
        // form showed.
        assertEquals(text(details, R.id.service_details_endtime_select), record.get("wxjssj").getAsString());

        // The upkeep of the month, in the rows that showed repairs, has no open-repair mark.
        for (int i = 0; i < 3; i++) {
            JsonObject upkeep = new JsonObject();
            upkeep.addProperty("lx", "0");
            upkeep.addProperty("bysj", start);
            upkeep.addProperty("clbh", "京A12345");
            upkeep.addProperty("driver", "siji");
            server.store.add("overhauls", upkeep);
        }
        click(list, R.id.maintenance_type);
        pickTab(0);
        waitFor("this month's upkeep", () -> {
            List<String> texts = rows(rows, R.id.miantence_item_tv);
            // At least three rows, all upkeep, so every row checked below has been rebound from
            // the repair view.
            return texts.size() >= 3 && texts.stream().allMatch(t -> t.endsWith("保养信息"));
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            // No upkeep row may keep the open-repair mark a reused repair row had shown.
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.miantence_type).getVisibility());
        }
    }

    @Test
    public void stationAddedShowsInItsTypeListAndDetails() {
        GovernmentMainActivity home = login("siji", "123456");
        click(home, R.id.station_information);
        ActivityController<StationInformationActivity> listScreen = open(home, StationInformationActivity.class);
        StationInformationActivity list = listScreen.get();
        // Waits for the seeded station so the list has loaded before the add screen is opened.
        waitForRows(list, R.id.station_list, R.id.station_item_tv, "朝阳路加油站");
        rightClick(list);
        AddStationInformationActivity add = open(list, AddStationInformationActivity.class).get();
        // Type index 1 is what the details screen later shows as 企业自建库.
        select(add, R.id.add_oils_data_type, 1);
        type(add, R.id.add_oils_depot_data_oilsname, "城北油库");
        type(add, R.id.add_depot_oils_data_capacity, "3000");
        type(add, R.id.add_depot_oils_data_work, "昌平区");
        type(add, R.id.add_depot_oils_data_type, "汽油");
        type(add, R.id.add_depot_oils_data_principal_name, "周明");
        type(add, R.id.add_depot_oils_data_phone, "13900000021");
        type(add, R.id.add_data_source, "中石化");
        type(add, R.id.add_data_count, "6000");
        pickTimes(add, R.id.add_data_time);
        click(add, R.id.add_station_sure);
        // Location and photo are still missing, so reporting must stop.
        waitForToast("请补全信息~");
        // Location permissions are granted before the button, so the screen can go on to the
        // address picker.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        click(add, R.id.add_data_location_button);
        // The location button must start GetAddressActivity; its result is handed back by hand
        // with address, latitude and longitude extras.
        Intent picker = waitForStarted(add);
        assertEquals(GetAddressActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", "北京市昌平区北清路1号")
                .putExtra("latitude", "40.0600").putExtra("longitude", "116.2700"));
        // Photo for this form arrives under the tag add_detection_1.
        EventBus.getDefault().post(new FileEvent("add_detection_1", server.address() + "/files/2.jpg", 0, 0));
        assertEquals("修改图片", text(add, R.id.commit_data_img));
        click(add, R.id.add_station_sure);
        waitForToast("上报成功");

        // Reloads the list so the new station can be found under its type tab.
        listScreen.pause().resume();
        waitForAnswers();
        click(list, R.id.station_type);
        pickTab(1);
        // Tab 1 holds the seeded 城南油库 beside the new 城北油库.
        waitForRows(list, R.id.station_list, R.id.station_item_tv, "城南油库", "城北油库");
        type(list, R.id.station_oils_name, "城北");
        click(list, R.id.station_oils_search);
        // Searching 城北 leaves one row, which is opened.
        clickRow(waitForRows(list, R.id.station_list, R.id.station_item_tv, "城北油库"), 0, R.id.station_item_layout);
        StationDetailsActivity details = open(list, StationDetailsActivity.class).get();
        waitForText(details, R.id.add_oils_depot_data_details_oilsname, "城北油库");
        assertEquals("企业自建库", text(details, R.id.emroll_details_type));
        // The map field shows longitude before latitude: extras 40.0600 and 116.2700 give
        // 116.2700,40.0600.
        assertEquals("116.2700,40.0600", text(details, R.id.add_depot_oils_data_details_map));
        assertEquals("6000", text(details, R.id.add_data_details_count));
    }

    @Test
    public void stationTestGivesTheStationItsResult() {
        GovernmentMainActivity home = login("siji", "123456");
        // Opens seeded station 71 of type "0" directly, whose seeded result is 不达标.
        Intent intent = new Intent(home, StationDetailsActivity.class).putExtra("oils_data_id", 71).putExtra("oils_data_type", "0");
        StationDetailsActivity details = start(StationDetailsActivity.class, intent);
        waitForText(details, R.id.station_details_result, "不达标");
        assertEquals("2026-12-03 10:00:00", text(details, R.id.station_details_time));
        click(details, R.id.station_details_add_button);
        AddOilsStationTestActivity test = open(details, AddOilsStationTestActivity.class).get();
        click(test, R.id.add_oils_station_conserve);
        // Saving needs the inspected unit's name and the test date first.
        waitForToast("请填写受检单位名称和检测日期");
        type(test, R.id.add_oils_station_name, "朝阳路加油站");
        pickTimes(test, R.id.add_oils_station_date);
        // All three checks marked qualified, so the station's result must turn to 达标.
        for (int id : new int[]{R.id.airtight_detection_qualified, R.id.glr_detection_qualified, R.id.fluid_detection_qualified}) {
            ((RadioButton) test.findViewById(id)).setChecked(true);
        }
        click(test, R.id.add_oils_station_conserve);
        waitForToast("请求成功");

        // A new details screen is started with the same intent, so it loads the stored result
        // again.
        StationDetailsActivity again = start(StationDetailsActivity.class, intent);
        waitForText(again, R.id.station_details_result, "达标");
        // The station's test time becomes the date of the new test.
        assertEquals(text(test, R.id.add_oils_station_date), text(again, R.id.station_details_time));
    }

    @Test
    public void confirmedOrderMovesToTheDetectingTab() {
        ActivityController<DetectionOrderActivity> ordersScreen = openTile("siji", R.id.detection_task, DetectionOrderActivity.class);
        DetectionOrderActivity orders = ordersScreen.get();
        // Two orders are seeded as waiting; row 1 is YP2026120103.
        RecyclerView under = waitForRows(orders, R.id.under_detection, R.id.detecting_driver_count, "YP2026122001", "YP2026120103");
        // Confirmed with detection type 添加剂 and method SH/T 0806.
        ConfirmOrderActivity form = confirm(orders, under, 1, "添加剂", "SH/T 0806");
        // These fields come filled from the order, not from the test.
        assertEquals("GB19592-2019 车用汽油清净剂", text(form, R.id.comfirm_order_pdyj));
        assertEquals("市场监督管理局", text(form, R.id.comfirm_order_wtdz));
        ordersScreen.pause().resume();
        // After the reload only YP2026122001 waits, so the confirmed order has left this tab.
        under = waitForRows(orders, R.id.under_detection, R.id.detecting_driver_count, "YP2026122001");
        ((ViewPager) orders.findViewById(R.id.order_pv)).setCurrentItem(1);
        // Page 1 is the detecting tab, where the confirmed order now sits beside the seeded
        // YP2026120501.
        waitForRows(orders, R.id.detecting_list, R.id.detecting_driver_count, "YP2026120501", "YP2026120103");
        // The last waiting order, now row 0, is confirmed with method GB/T 386-2010.
        confirm(orders, under, 0, "汽油", "GB/T 386-2010");
        // What the lists don't show.
        JsonObject task = server.store.find("tasks", "id", "55");
        assertEquals("汽油清净剂", task.get("ypmc").getAsString());
        assertEquals(text(form, R.id.comfirm_order_cyrq), task.get("syrq").getAsString());
        assertTrue(task.has("qrddsj"));

        // The government user's records of the two orders, each with its own method.
        DetectionOrderActivity records = openTile("zhengfu", R.id.detection_order, DetectionOrderActivity.class).get();
        ((ViewPager) records.findViewById(R.id.order_pv)).setCurrentItem(1);
        // Seen by the government user, the detecting tab lists the three orders in this order.
        RecyclerView detecting = waitForRows(records, R.id.detecting_list, R.id.detecting_driver_count, "YP2026122001", "YP2026120501", "YP2026120103");
        String[][] expected = {{"YP2026122001", "GB/T 386-2010"}, {"YP2026120103", "SH/T 0806"}};
        for (int i = 0; i < expected.length; i++) {
            // Rows 0 and 2 are opened, i times 2: YP2026122001 then YP2026120103, passing over
            // YP2026120501, which no test here confirms.
            clickRow(detecting, i * 2, R.id.detecting_goverment_layout);
            Activity details = open(records, DetectionDetailsActivity.class).get();
            // The contract number is read from the store by sample number, as the link extra the
            // contract screen must receive.
            String htbh = server.store.find("tasks", "ypbh", expected[i][0]).get("htbh").getAsString();
            Activity contract = link(details, R.id.notarize_number, ContractNumberActivity.class, "test_result_notarize", htbh);
            // Newlines on both sides make the match cover the whole method line, so a longer
            // method with the same start fails.
            String method = "\n检测方法：" + expected[i][1] + "\n";
            waitFor("contract " + htbh, () -> text(contract, R.id.notarize_number_data).contains(method));
            Activity sheet = link(details, R.id.notarize_sample_odd, VehicleNumberActivity.class, "test_result_sampleOdd", expected[i][0]);
            // Each sample sheet must begin with a sampling number carrying the CY prefix.
            waitFor("sample sheet", () -> text(sheet, R.id.notarize_sampleodd_data).startsWith("抽样单编号：CY"));
        }
    }

    /** Confirms the order of this row of 待检测 with the form's required values and this 检测方法. */
    private static ConfirmOrderActivity confirm(DetectionOrderActivity orders, RecyclerView under, int row, String jclx, String jcff) {
        // Opens the form from the row's button and returns it, so callers can read its filled
        // fields after the save.
        clickRow(under, row, R.id.detecting_driver_button);
        ConfirmOrderActivity form = open(orders, ConfirmOrderActivity.class).get();
        // Waiting for the detection type makes sure the form has loaded the order before fields
        // are typed over it.
        waitForText(form, R.id.comfirm_order_jclx, jclx);
        type(form, R.id.comfirm_order_wtdz_txdz, "北京市东城区正义路1号");
        type(form, R.id.comfirm_order_fr_name, "陈东");
        type(form, R.id.comfirm_order_lxr, "周西");
        type(form, R.id.comfirm_order_phone, "13900000002");
        type(form, R.id.comfirm_order_jhdw, "中石化北京分公司");
        type(form, R.id.comfirm_order_kcl, "500");
        type(form, R.id.comfirm_order_ypmc, "汽油清净剂");
        type(form, R.id.comfirm_order_ypsl, "2");
        type(form, R.id.comfirm_order_cydd, "东城加油站库房");
        type(form, R.id.comfirm_order_zfry, "张明");
        type(form, R.id.comfirm_order_ypysqk, "完好");
        type(form, R.id.comfirm_order_jcff, jcff);
        click(form, R.id.commit);
        // Every field but the sampling date is filled, so this toast shows the date is required.
        waitForToast("请补全信息");
        pickTimes(form, R.id.comfirm_order_cyrq);
        click(form, R.id.commit);
        waitForToast("确认成功");
        // The form is returned still holding its values, for callers to compare with the store.
        return form;
    }

    @Test
    public void returnedVehicleLosesItsReturnButton() {
        ActivityController<DetectionOrderActivity> ordersScreen = openTile("siji", R.id.detection_task, DetectionOrderActivity.class);
        DetectionOrderActivity orders = ordersScreen.get();
        // The single order of this list is the seeded 京A12345 booking, still with its return
        // button.
        RecyclerView list = vehicleOrders(orders, R.id.driver_order_car_number, "3", "0");
        clickRow(list, 0, R.id.driver_order_car_button);
        DriverReturnCarActivity form = open(orders, DriverReturnCarActivity.class).get();
        // Name and unit come filled from the booking.
        assertEquals("张明", text(form, R.id.return_name));
        assertEquals("市场监督管理局", text(form, R.id.return_work));
        click(form, R.id.return_sure);
        // An empty vehicle number is refused first.
        waitForToast("请填写车辆编号");
        type(form, R.id.return_number, "京A67890");
        click(form, R.id.return_sure);
        // A plate other than the order's vehicle is refused.
        waitForToast("车辆编号与订单不符");
        type(form, R.id.return_number, "京A12345");
        // Overdue index 1 is stored as sfcq 1.
        select(form, R.id.return_overdue, 1);
        pickTimes(form, R.id.return_time);
        String url = server.address() + "/files/3.jpg";
        // The return photo arrives under the tag add_detection_wg.
        EventBus.getDefault().post(new FileEvent("add_detection_wg", url, 0, 0));
        assertEquals("修改图片", text(form, R.id.commit_return_data_img));
        click(form, R.id.return_sure);
        waitForToast("归车成功");
        ordersScreen.pause().resume();
        waitFor("the 还车 button gone", () -> {
            // Lays the list out again each time, so child 0 is rebound to the reloaded order
            // before its button is read.
            layout(list);
            return list.getChildAt(0).findViewById(R.id.driver_order_car_button).getVisibility() == View.GONE;
        });
        // What the list doesn't show.
        JsonObject order = server.store.find("vehicleOrders", "id", "31");
        // Overdue flag, photo url and return time reach the order in the store, though no list
        // shows them.
        assertEquals(1, order.get("sfcq").getAsInt());
        assertEquals(url, order.get("zmcl").getAsString());
        assertEquals(text(form, R.id.return_time), order.get("hcsj").getAsString());
    }
}
