/*
 * Adds samples to the first vehicle order as the government account through its three add forms:
 * vehicle, machine and station oil. Each form is submitted repeatedly to walk its validation
 * toasts in order, and FileUploadingUtil uploads pictures from the gallery or the camera. Licence
 * recognition is fed by a words file written beside the picture. Each new sample is then found in
 * the order's refreshed list and in server.store, where fields the list doesn't show are compared
 * by name. The private helpers chain: upload calls openUpload and then pickPicture, which goes
 * through chooseSource.
 */
package com.example.zloils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.example.zloils.ui.activity.AddDetectionFdlActivity;
import com.example.zloils.ui.activity.DetectionVehicleDetailsActivity;
import com.example.zloils.ui.activity.government.AddDetectionActivity;
import com.example.zloils.ui.activity.government.DetectionActivity;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.utils.FileUploadingUtil;
import com.example.zloils.utils.FileUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Samples added to a vehicle order (机动车油品, 非道路机械油品, 油站油品), the photo upload and the licence
 * recognition.
 */
public class SampleTest extends AppTestBase {

    /**
     * Decoded with flag 0 (Base64.DEFAULT), these bytes serve as every picture's content and are
     * compared byte for byte with what the server returns.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    @Test
    public void uploadFailsThenReachesTheFormByItsTagAndShows() throws Exception {
        AddDetectionActivity form = addSample(vehicleOrderDetails("zhengfu").get(), R.id.dialog_radio_vehicle, AddDetectionActivity.class);
        FileUploadingUtil upload = openUpload(form, R.id.commit_detection_wg);
        // An empty file makes the upload fail. Finishing is then refused, because no picture has
        // been uploaded yet.
        pickPicture(upload, new byte[0]);
        waitForToast("上传失败！");
        click(upload, R.id.finish_button_public);
        waitForToast("请上传图片完成后点击！！！");

        pickPicture(upload, PNG);
        // The delete button becoming visible is the sign that the upload has completed.
        waitFor("the upload", () -> upload.findViewById(R.id.ib_delete_public).getVisibility() == View.VISIBLE);
        click(upload, R.id.finish_button_public);
        assertTrue(upload.isFinishing());
        // Back on the form, the upload button's text changes to "修改图片" once a picture has been
        // attached.
        assertEquals("修改图片", text(form, R.id.commit_detection_wg));

        click(form, R.id.show_detection_wg);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewDialog);
    }

    @Test
    @Config(shadows = ContentUriImageDecoder.class)
    public void cameraPhotoUploadsAfterTheScreenIsRecreated() throws Exception {
        AddDetectionActivity form = addSample(vehicleOrderDetails("zhengfu").get(), R.id.dialog_radio_vehicle, AddDetectionActivity.class);
        click(form, R.id.commit_detection_wg);
        ActivityController<FileUploadingUtil> screen = open(form, FileUploadingUtil.class);
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent camera = chooseSource(screen.get(), DialogInterface.BUTTON_POSITIVE);
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG is written where the camera would have saved it, using the last segment of the
        // EXTRA_OUTPUT Uri, so the returned photo has content.
        Files.write(new File(Environment.getExternalStorageDirectory(), "DCIM/Cameras2/" + photo.getLastPathSegment()).toPath(), PNG);
        // The system may destroy the screen while the camera is in front.
        FileUploadingUtil upload = screen.recreate().get();
        // The result carries no data intent, so the recreated screen must locate the photo by
        // itself.
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor("the upload", () -> upload.findViewById(R.id.ib_delete_public).getVisibility() == View.VISIBLE);

        // A gallery whose answer has no file path is refused.
        shadowOf(upload).receiveResult(chooseSource(upload, DialogInterface.BUTTON_NEGATIVE), Activity.RESULT_OK, new Intent().setData(photo));
        waitForToast("获取图片失败");
    }

    @Test
    public void vehicleSampleChecksThenIsListedWithTheTypedValues() throws Exception {
        ActivityController<DetectionVehicleDetailsActivity> details = vehicleOrderDetails("zhengfu");
        AddDetectionActivity form = addSample(details.get(), R.id.dialog_radio_vehicle, AddDetectionActivity.class);
        // An empty form fails with "请补全信息". The toasts that follow show the order of the checks:
        // phone number, indicators, the three photos, then the order sheet.
        submit(form, R.id.sure, "请补全信息");
        type(form, R.id.add_detection_cydd, "东城区采样点");
        type(form, R.id.add_detection_ypmc, "95号车用汽油");
        type(form, R.id.add_detection_cph, "京C11111");
        type(form, R.id.add_detection_clpp, "丰田卡罗拉");
        type(form, R.id.add_detection_vin, "LVGBE40K48G123456");
        type(form, R.id.add_detection_fdjhm, "1ZR-778899");
        // This phone number has 10 digits and is rejected at the next submit; the 11-digit one
        // typed later passes.
        type(form, R.id.add_detection_lxrdh, "1390000001");
        type(form, R.id.add_detection_scjydd, "西城加油站");
        pickTimes(form, R.id.add_detection_ccdjrq, R.id.add_detection_kssysj, R.id.add_detection_scjysj);
        select(form, R.id.add_detection_qyyh, 2);
        select(form, R.id.add_detection_cllx, 2);
        select(form, R.id.add_detection_sfdl, 1);
        pickCityWithoutCounties(form);
        submit(form, R.id.sure, "请输入正确电话号");
        type(form, R.id.add_detection_lxrdh, "13900000001");
        submit(form, R.id.sure, "请选择检测指标~");
        pickIndicators(form, R.id.add_detection_jczb, R.id.oils_list, 0, 1);
        submit(form, R.id.sure, "请上传外观(含车牌)~");
        for (int id : new int[]{R.id.commit_detection_wg, R.id.commit_detection_xsz, R.id.commit_detection_hbscqd}) {
            upload(form, id);
        }
        submit(form, R.id.sure, "请上传采样/检测订单~");
        upload(form, R.id.commit_detection_cyjcdd);

        submit(form, R.id.sure, "提交成功");
        assertTrue(form.isFinishing());
        // The names listed after the refresh are 京B54321, XCMG-ZL50, 京C11111 and 东城加油站, so the new
        // sample is row 2, ahead of the station sample.
        View row = listed(details, 2, "京B54321", "XCMG-ZL50", "京C11111", "东城加油站");
        assertEquals("东城区采样点 待检测", text(row, R.id.vehicle_details_location) + " " + text(row, R.id.vehicle_details_result));
        // What the list doesn't show.
        JsonObject sample = server.store.find("samples", "ypbh", text(row, R.id.vehicle_details_number));
        // The spinner indexes chosen above come back as stored values: for example, cllx index 2
        // is stored as 货车. A city without counties leaves ssqx empty, and the dates are read from
        // the form's text, so no fixed timestamp is assumed.
        assertEquals("{jcdx=1, ypmc=95号车用汽油, rylx=A, yh=95, cllx=货车, vin=LVGBE40K48G123456, fdjhm=1ZR-778899, "
                + "lxfs=13900000001, mildsfkq=0, scjydd=西城加油站, jczb=研究法辛烷值,硫含量, ccdjrq=" + text(form, R.id.add_detection_ccdjrq)
                + ", cysj=" + text(form, R.id.add_detection_cysj) + ", ssds=131000, ssqx=}", fields(sample, "jcdx", "ypmc", "rylx", "yh", "cllx",
                "vin", "fdjhm", "lxfs", "mildsfkq", "scjydd", "jczb", "ccdjrq", "cysj", "ssds", "ssqx"));
        // The stand-in serves the uploaded picture back at the path it answered.
        try (InputStream in = new URL(sample.get("cyjcpic").getAsString()).openStream()) {
            // Fetching the stored cyjcpic address returns exactly the bytes uploaded from the
            // gallery.
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void machineSampleChecksThenIsListedWithTheTypedValues() throws Exception {
        ActivityController<DetectionVehicleDetailsActivity> details = vehicleOrderDetails("zhengfu");
        AddDetectionFdlActivity form = addSample(details.get(), R.id.dialog_radio_machine, AddDetectionFdlActivity.class);
        type(form, R.id.add_detection_fdl_cydd, "朝阳工地");
        type(form, R.id.add_detection_fdl_ypmc, "-10号柴油");
        type(form, R.id.add_detection_fdl_fbbsm, "HB778899");
        type(form, R.id.add_detection_fdl_nbhm, "NB-009");
        type(form, R.id.add_detection_fdl_pin, "PIN0099");
        type(form, R.id.add_detection_fdl_jxxh, "SANY-SY75");
        type(form, R.id.add_detection_fdl_ssdw, "北京路桥");
        type(form, R.id.add_detection_fdl_scjydd, "东城加油站");
        pickTimes(form, R.id.add_detection_fdl_cysj, R.id.add_detection_fdl_ccrq);
        // With the sampling time picked but scjysj still unset, submit stops at "请补全信息". Picking
        // scjysj next lets the form reach its later checks.
        submit(form, R.id.fdl_sure, "请补全信息");
        pickTimes(form, R.id.add_detection_fdl_scjysj);
        select(form, R.id.add_detection_fdl_rylx, 1);
        select(form, R.id.add_detection_fdl_cyyh, 2);
        select(form, R.id.add_detection_fdl_jxlx, 2);
        submit(form, R.id.fdl_sure, "请选择检测指标~");
        pickIndicators(form, R.id.add_detection_fdl_jczb, R.id.diesel_list, 0, 2);
        submit(form, R.id.fdl_sure, "请上传外观(含车牌)~");
        upload(form, R.id.commit_detection_fdl_wg);
        submit(form, R.id.fdl_sure, "请上传铭牌~");
        upload(form, R.id.commit_detection_fdl_mp);
        // The cyjcdd picture is uploaded before the final submit, and the success toast follows.
        upload(form, R.id.commit_detection_fdl_cyjcdd);

        submit(form, R.id.fdl_sure, "提交成功");
        // As with the vehicle form, the new machine sample, SANY-SY75, lands at row 2, ahead of
        // the station sample.
        View row = listed(details, 2, "京B54321", "XCMG-ZL50", "SANY-SY75", "东城加油站");
        assertEquals("朝阳工地 待检测", text(row, R.id.vehicle_details_location) + " " + text(row, R.id.vehicle_details_result));
        // What the list doesn't show.
        JsonObject sample = server.store.find("samples", "ypbh", text(row, R.id.vehicle_details_number));
        assertEquals("{jcdx=2, hbbsm=HB778899, rylx=B, yh=-10, nbhp=NB-009, pin=PIN0099, jxlx=装载机, ssdw=北京路桥, "
                + "jczb=十六烷值,闪点, scjysj=" + text(form, R.id.add_detection_fdl_scjysj) + "}", fields(sample, "jcdx",
                "hbbsm", "rylx", "yh", "nbhp", "pin", "jxlx", "ssdw", "jczb", "scjysj"));
        // The nameplate picture is stored as an address on this server under /files/.
        assertTrue(sample.get("mppic").getAsString().startsWith(server.address() + "/files/"));
    }

    @Test
    public void licenceRecognitionFillsTheFormOrLeavesIt() throws Exception {
        DetectionVehicleDetailsActivity details = vehicleOrderDetails("zhengfu").get();
        AddDetectionActivity form = addSample(details, R.id.dialog_radio_vehicle, AddDetectionActivity.class);
        File picture = FileUtil.getSaveFile(form);
        Files.write(picture.toPath(), PNG);
        // The words file sits beside the picture at the picture's path plus ".txt". While it
        // exists recognition fills the form, and after it is deleted the same camera result fails.
        File words = new File(picture.getPath() + ".txt");
        Files.write(words.toPath(), ("{\"words_result\":{\"车辆识别代号\":{\"words\":\"lsvam4187c2184847\"},"
                + "\"住址\":{\"words\":\"北京市东城区\"},\"车辆类型\":{\"words\":\"小型轿车\"},\"所有人\":{\"words\":\"张三\"},"
                + "\"号牌号码\":{\"words\":\"京B54321\"},\"品牌型号\":{\"words\":\"大众朗逸\"},"
                + "\"发动机号码\":{\"words\":\"EA211-123456\"},\"注册日期\":{\"words\":\"20190315\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        Intent camera = takeLicence(form, picture);
        waitForText(form, R.id.add_detection_cph, "京B54321");
        // The recognized values are reformatted: the lowercase VIN lsvam4187c2184847 is shown
        // uppercased, and the registration date 20190315 becomes 2019-03-15 00:00:00.
        assertEquals("EA211-123456 LSVAM4187C2184847 大众朗逸 2019-03-15 00:00:00", text(form, R.id.add_detection_fdjhm)
                + " " + text(form, R.id.add_detection_vin) + " " + text(form, R.id.add_detection_clpp)
                + " " + text(form, R.id.add_detection_ccdjrq));

        words.delete();
        type(form, R.id.add_detection_cph, "京D00001");
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("行驶证文字识别-失败");
        // A failed recognition leaves the plate typed by hand unchanged.
        assertEquals("京D00001", text(form, R.id.add_detection_cph));

        // The machine form's camera result reaches the recognition too.
        AddDetectionFdlActivity machine = addSample(details, R.id.dialog_radio_machine, AddDetectionFdlActivity.class);
        takeLicence(machine, picture);
        waitForToast("行驶证文字识别-失败");
    }

    @Test
    public void stationOilSampleIsListedAmongTheOrdersSamples() {
        ActivityController<DetectionVehicleDetailsActivity> details = vehicleOrderDetails("zhengfu");
        DetectionActivity form = addSample(details.get(), R.id.dialog_radio_station, DetectionActivity.class);
        // Opened from a vehicle order, the station form receives the "oils_driver_source" source
        // extra.
        assertEquals("oils_driver_source", form.getIntent().getStringExtra("oils_detection_source"));
        pickTimes(form, R.id.detection_time);
        type(form, R.id.detection_location, "东城区东单北大街2号");
        chip(form, R.id.detection_type, 0);
        chip(form, R.id.oils_type, 1);
        pickIndicators(form, R.id.detection_project, R.id.oils_list, 1);
        submit(form, R.id.detection_submit, "预约成功~");
        assertTrue(form.isFinishing());
        View row = listed(details, 3, "京B54321", "XCMG-ZL50", "东城加油站", "东城加油站");
        // Unlike the other rows, the station sample's result column shows the chosen oil and grade
        // instead of a status.
        assertEquals("东城区东单北大街2号 汽油 (92号)", text(row, R.id.vehicle_details_location) + " " + text(row, R.id.vehicle_details_result));
    }

    /** Back on the vehicle order's details: its samples by name, and the row of the new one. */
    private static View listed(ActivityController<DetectionVehicleDetailsActivity> details, int row, String... names) {
        // Pausing and resuming the details screen, as on returning from a form, makes it reload
        // its list before the rows are read.
        details.pause().resume();
        // row is the index of the new sample among the refreshed rows: 2 for vehicle and machine
        // samples, 3 for the station sample.
        return waitForRows(details.get(), R.id.vehicle_details_list, R.id.vehicle_details_type, names).getChildAt(row);
    }

    /** Opens the OCR camera from the title bar and answers it with the picture in place. */
    private static Intent takeLicence(Activity form, File picture) {
        rightClick(form);
        // The camera intent must name the file from FileUtil.getSaveFile as its outputFilePath,
        // because the recognition reads that picture.
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(picture.getAbsolutePath(), camera.getStringExtra("outputFilePath"));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera intent is returned so the caller can deliver the same result again, as the
        // licence test does after deleting the words file.
        return camera;
    }

    private static FileUploadingUtil openUpload(Activity form, int button) {
        click(form, button);
        return open(form, FileUploadingUtil.class).get();
    }

    /**
     * Chooses 相册 and answers the picker with a picture of these bytes. Its Uri is a plain path:
     * under Robolectric the preview (ImageView.setImageURI) can't decode content or file Uris.
     */
    private static void pickPicture(FileUploadingUtil upload, byte[] bytes) throws Exception {
        // Storage permissions are granted before the source dialog is answered.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent gallery = chooseSource(upload, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Every call writes to the same picked.png in the cache directory, overwriting the
        // previous picture.
        File picture = new File(upload.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), bytes);
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())));
    }

    /** Taps the picture and chooses 相机 (BUTTON_POSITIVE) or 相册 (BUTTON_NEGATIVE); returns the intent it starts. */
    private static Intent chooseSource(FileUploadingUtil upload, int button) {
        click(upload, R.id.add_img_public);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The main looper is idled so that the activity started by the dialog button is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // choice started.
        return shadowOf(upload).getNextStartedActivity();
    }

    private static void upload(Activity form, int button) throws Exception {
        FileUploadingUtil upload = openUpload(form, button);
        pickPicture(upload, PNG);
        // The finish button is pressed only after the upload has shown its delete button, so the
        // form gets a finished upload.
        waitFor("the upload", () -> upload.findViewById(R.id.ib_delete_public).getVisibility() == View.VISIBLE);
        click(upload, R.id.finish_button_public);
    }

    /** Opens the form's IndexItemsDialog, ticks these rows of one group and closes it. */
    private static void pickIndicators(Activity form, int id, int group, int... rows) {
        Dialog items = indexItems(form, id);
        for (int row : rows) {
            // Rows are indexes within the given group list, such as oils_list or diesel_list. Each
            // row's choose control is clicked once, so a row passed twice would be clicked twice.
            clickRow(items.findViewById(group), row, R.id.index_item_choose);
        }
        items.findViewById(R.id.index_item_close).performClick();
    }

    private static String fields(JsonObject record, String... names) {
        StringBuilder text = new StringBuilder("{");
        for (String name : names) {
            // Fields are joined in the order named, in the form {a=1, b=2}, with the separator
            // added once the buffer holds more than the opening brace. A name missing from the
            // record makes get return null, and the call then fails.
            text.append(text.length() > 1 ? ", " : "").append(name).append('=').append(record.get(name).getAsString());
        }
        return text.append('}').toString();
    }
}
