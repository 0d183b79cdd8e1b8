/*
 * Drives the order screens under Robolectric as the "zhengfu" (government) and "siji" (driver)
 * accounts and checks what they show against the records the test server holds. Each test opens a
 * screen through AppTestBase helpers, waits for its asynchronous load to fill a text or a list,
 * then taps rows or links. It checks which screen each tap starts and the extras that screen's
 * intent carries. The order list is a ViewPager whose pages are chosen by index: 0 shows
 * under_detection, 1 detecting_list and 2 finish_detection. The last test starts screens directly
 * with an unknown id and checks the failure path.
 */
package com.example.zloils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.zloils.ui.activity.AddDetectionFdlActivity;
import com.example.zloils.ui.activity.ContractNumberActivity;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.SampleOrderNumberActivity;
import com.example.zloils.ui.activity.TestListingActivity;
import com.example.zloils.ui.activity.VehicleNumberActivity;
import com.example.zloils.ui.activity.driver.ConfirmOrderActivity;
import com.example.zloils.ui.activity.driver.DriverDataTestResultActivity;
import com.example.zloils.ui.activity.government.AddDetectionActivity;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.example.zloils.ui.activity.government.DetectionDetailsActivity;
import com.example.zloils.ui.activity.government.DetectionOrderActivity;
import com.example.zloils.ui.activity.government.TestResultFDLActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Jobs 9, 10, 14 and 15: orders, vehicle orders and detection records of both user types. */
public class OrderTest extends AppTestBase {

    @Test
    public void governmentOrdersListEachStateAndCountThemAll() {
        DetectionOrderActivity orders = openTile("zhengfu", R.id.detection_order, DetectionOrderActivity.class).get();
        // The header's total of 5 matches the rows the three pages list: 2 under detection here, 1
        // detecting below and 2 finished in detailsOfAFinishedTaskOpenItsFourRecords.
        waitForText(orders, R.id.order_number, "共预约检测5个样品");
        waitForRows(orders, R.id.under_detection, R.id.detecting_driver_count, "YP2026122001", "YP2026120103");
        ((ViewPager) orders.findViewById(R.id.order_pv)).setCurrentItem(1);
        // Page 1 is selected by index on order_pv, and its list is awaited rather than read at
        // once, because its rows arrive after the switch.
        RecyclerView detecting = waitForRows(orders, R.id.detecting_list, R.id.detecting_driver_count, "YP2026120501");
        assertEquals("柴油检测 (0号)", text(detecting.getChildAt(0), R.id.detecting_driver_type));
    }

    @Test
    public void driverSeesHisTasksAndHisVehicleOrders() {
        // The driver reaches the same DetectionOrderActivity through the detection_task tile, and
        // its first page lists the same two samples.
        DetectionOrderActivity orders = openTile("siji", R.id.detection_task, DetectionOrderActivity.class).get();
        waitForText(orders, R.id.order_number, "共预约检测5个样品");
        waitForRows(orders, R.id.under_detection, R.id.detecting_driver_count, "YP2026122001", "YP2026120103");

        RecyclerView vehicleOrders = vehicleOrders(orders, R.id.driver_order_car_number, "3", "0");
        // After switching to the vehicle orders, the same order_number header reads a count of 2
        // instead of 5.
        waitForText(orders, R.id.order_number, "共预约检测2个样品");
        // Of the two vehicle orders listed, only the first shows its driver_order_car_button; the
        // second has it GONE.
        assertEquals(View.VISIBLE, vehicleOrders.getChildAt(0).findViewById(R.id.driver_order_car_button).getVisibility());
        assertEquals(View.GONE, vehicleOrders.getChildAt(1).findViewById(R.id.driver_order_car_button).getVisibility());
    }

    @Test
    public void governmentVehicleOrderListsItsSamplesAndEachOpensItsResult() {
        DetectionVehicleDetailsActivity details = vehicleOrderDetails("zhengfu").get();
        assertEquals("2026-12-01 09:00:00至2026-12-03 18:00:00", text(details, R.id.vehicle_details_time));
        // Row 0 is a vehicle sample, row 1 a machine sample and row 2 a station oil sample; each
        // kind opens a different result screen below.
        RecyclerView samples = samples(details, "已完成", "待检测", "添加剂");

        clickRow(samples, 0, R.id.vehicle_details_layout);
        Activity vehicle = open(details, DriverDataTestResultActivity.class).get();
        waitFor("vehicle sample", () -> text(vehicle, R.id.driver_data).startsWith("车牌号：京B54321\n燃油类型：A"));
        clickRow(samples, 1, R.id.vehicle_details_layout);
        Activity machine = open(details, TestResultFDLActivity.class).get();
        waitFor("machine sample", () -> text(machine, R.id.fdl_data).startsWith("环保标识码：HB123456"));
        clickRow(samples, 2, R.id.vehicle_details_layout);
        Activity oil = open(details, DetectionDetailsActivity.class).get();
        // The station sample row opens DetectionDetailsActivity with the source value
        // "driver_fdl_soure", spelled as the screen expects it.
        assertEquals("driver_fdl_soure", oil.getIntent().getStringExtra("test_result_soure"));
        waitForText(oil, R.id.test_work, "东城加油站");
        assertEquals("添加剂", text(oil, R.id.test_type));
        // The report link sends this record's sample number, whichever source opened it.
        click(oil, R.id.report_number);
        assertEquals("YP2026120103", shadowOf(oil).getNextStartedActivity().getStringExtra("test_result_sampleOdd"));
    }

    @Test
    public void driverVehicleOrderListsItsSamplesAndConfirmsTheStationOne() {
        DetectionVehicleDetailsActivity details = vehicleOrderDetails("siji").get();
        assertEquals("市场监督管理局", text(details, R.id.driver_vehicle_details_car_work));
        // For the driver the second sample's result column is empty rather than "待检测", and the
        // third reads "添加剂检测" rather than "添加剂".
        RecyclerView samples = samples(details, "合格", "", "添加剂检测");
        clickRow(samples, 2, R.id.vehicle_details_button);
        // The button on row 2, the station sample, is the one that starts ConfirmOrderActivity,
        // and it passes the record id 55 as an int extra.
        Intent confirm = waitForStarted(details);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(55, confirm.getIntExtra("confirm_order_id", 0));
    }

    @Test
    public void addingToAVehicleOrderOpensTheFormOfTheChosenKind() {
        DetectionVehicleDetailsActivity details = vehicleOrderDetails("zhengfu").get();
        rightClick(details);
        // Pressing sure before any radio is chosen only shows a toast, so the dialog's three
        // choices are tested one by one afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        waitForToast("请选择新增检测订单类型~");
        // forms and choices are matched by index, so the vehicle radio must open
        // AddDetectionActivity, the machine radio AddDetectionFdlActivity and the station radio
        // DetectionActivity.
        List<Class<? extends Activity>> forms = List.of(AddDetectionActivity.class, AddDetectionFdlActivity.class, DetectionActivity.class);
        int[] choices = {R.id.dialog_radio_vehicle, R.id.dialog_radio_machine, R.id.dialog_radio_station};
        for (int i = 0; i < choices.length; i++) {
            Intent form = addSample(details, choices[i], forms.get(i)).getIntent();
            // Every form gets the same four extras from the order: its id "31", its plate and both
            // ends of its time window.
            assertEquals("31", form.getStringExtra("test_id"));
            assertEquals("京A12345", form.getStringExtra("test_number"));
            assertEquals("2026-12-01 09:00:00", form.getStringExtra("test_start_time"));
            assertEquals("2026-12-03 18:00:00", form.getStringExtra("test_end_time"));
        }
    }

    @Test
    public void detailsOfAFinishedTaskOpenItsFourRecords() {
        DetectionOrderActivity orders = openTile("zhengfu", R.id.detection_order, DetectionOrderActivity.class).get();
        ((ViewPager) orders.findViewById(R.id.order_pv)).setCurrentItem(2);
        RecyclerView finished = waitForRows(orders, R.id.finish_detection, R.id.detecting_driver_count, "YP2026112001", "YP2026112501");
        // Row 1 of the finished page is YP2026112501, whose record id 54 is checked on the intent
        // below.
        clickRow(finished, 1, R.id.detecting_goverment_layout);
        DetectionDetailsActivity details = open(orders, DetectionDetailsActivity.class).get();
        assertEquals(54, details.getIntent().getIntExtra("driver_data_id", 0));
        waitForText(details, R.id.report_time, "2026-11-30 16:00:00");
        // This finished record has a report time, and the report_layout holding it is shown.
        assertEquals(View.VISIBLE, details.findViewById(R.id.report_layout).getVisibility());
        assertEquals("2026-11-25 10:00:00", text(details, R.id.notarize_time));

        // Each link call gets the field to tap, the screen expected to open and the extra name and
        // value that screen must receive. The screen it returns is then read for the loaded text.
        Activity contract = link(details, R.id.notarize_number, ContractNumberActivity.class, "test_result_notarize", "HT2026112501");
        waitFor("contract", () -> text(contract, R.id.notarize_number_data).startsWith("合同编号：HT2026112501\n委托单位：市场监督管理局"));
        Activity sheet = link(details, R.id.notarize_sample_odd, VehicleNumberActivity.class, "test_result_sampleOdd", "YP2026112501");
        waitFor("sample sheet", () -> text(sheet, R.id.notarize_sampleodd_data).startsWith("抽样单编号：CY2026112501"));
        Activity vehicle = link(details, R.id.test_number, SampleOrderNumberActivity.class, "test_result_number", "京A12345");
        waitFor("vehicle", () -> text(vehicle, R.id.sample_order_number_data).endsWith("检测仪器：近红外油品快速分析仪"));
        // The report number and the sample-sheet number both send YP2026112501 under the same
        // "test_result_sampleOdd" key, yet they open different screens.
        Activity report = link(details, R.id.report_number, TestListingActivity.class, "test_result_sampleOdd", "YP2026112501");
        waitForRows(report, R.id.qualification_list, R.id.disqualification_project, "十六烷值", "闪点");
        waitForRows(report, R.id.disqualification_list, R.id.disqualification_reality, "14.5");
    }

    @Test
    public void anUnknownRecordShowsTheFailure() {
        login("zhengfu", "123456");
        // Id 999 matches no record, and one intent is reused for two screens, so both take the
        // same failing request.
        Intent intent = new Intent().putExtra("test_result_soure", "government_fdl_soure").putExtra("driver_data_id", 999);
        DetectionDetailsActivity details = start(DetectionDetailsActivity.class, intent);
        waitForToast("网络连接错误");
        // On failure each screen keeps its fields empty and only shows the "网络连接错误" toast.
        assertEquals("", text(details, R.id.test_work));
        TestResultFDLActivity result = start(TestResultFDLActivity.class, intent);
        waitForToast("网络连接错误");
        assertEquals("", text(result, R.id.fdl_data));
        SampleOrderNumberActivity vehicle = start(SampleOrderNumberActivity.class, new Intent().putExtra("test_result_number", "京X00000"));
        waitForToast("网络连接错误");
        assertEquals("", text(vehicle, R.id.sample_order_number_data));
    }

    /** The first vehicle order's samples, a vehicle, a machine and a station oil sample, with these results. */
    private static RecyclerView samples(DetectionVehicleDetailsActivity details, String... results) {
        // The three sample numbers are awaited first. Then only as many rows are compared as
        // results were passed: the driver call passes three, one of them empty.
        RecyclerView samples = waitForRows(details, R.id.vehicle_details_list, R.id.vehicle_details_number, "YP2026120101", "YP2026120102", "YP2026120103");
        for (int i = 0; i < results.length; i++) {
            assertEquals(results[i], text(samples.getChildAt(i), R.id.vehicle_details_result));
        }
        return samples;
    }
}
