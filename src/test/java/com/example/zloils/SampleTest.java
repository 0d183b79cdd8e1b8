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
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.zloils.ui.activity.AddDetectionFdlActivity;
import com.example.zloils.ui.activity.government.AddDetectionActivity;
import com.example.zloils.ui.view.DetectionTypeDialog;
import com.example.zloils.ui.view.ImageViewDialog;
import com.example.zloils.ui.view.IndexItemsDialog;
import com.example.zloils.utils.FileUploadingUtil;
import com.example.zloils.utils.FileUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Samples added to a vehicle order (机动车油品, 非道路机械油品), the photo upload and the licence
 * recognition.
 */
public class SampleTest extends AppTestBase {

    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", 0);

    @Test
    public void uploadFailsThenReachesTheFormByItsTagAndShows() throws Exception {
        AddDetectionActivity form = openForm(AddDetectionActivity.class, R.id.dialog_radio_vehicle);
        FileUploadingUtil upload = openUpload(form, R.id.commit_detection_wg);
        pickPicture(upload, new byte[0]);
        waitForToast("上传失败！");
        lastToast = System.currentTimeMillis();
        submit(upload, R.id.finish_button_public, "请上传图片完成后点击！！！");

        pickPicture(upload, PNG);
        waitFor("the upload", () -> upload.findViewById(R.id.ib_delete_public).getVisibility() == View.VISIBLE);
        click(upload, R.id.finish_button_public);
        assertTrue(upload.isFinishing());
        assertEquals("修改图片", text(form, R.id.commit_detection_wg));

        click(form, R.id.show_detection_wg);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImageViewDialog);
    }

    @Test
    public void vehicleSampleChecksThenStoresTheTypedValues() throws Exception {
        AddDetectionActivity form = openForm(AddDetectionActivity.class, R.id.dialog_radio_vehicle);
        submit(form, R.id.sure, "请补全信息");
        type(form, R.id.add_detection_cydd, "东城区采样点");
        type(form, R.id.add_detection_ypmc, "95号车用汽油");
        type(form, R.id.add_detection_cph, "京C11111");
        type(form, R.id.add_detection_clpp, "丰田卡罗拉");
        type(form, R.id.add_detection_vin, "LVGBE40K48G123456");
        type(form, R.id.add_detection_fdjhm, "1ZR-778899");
        type(form, R.id.add_detection_lxrdh, "1390000001");
        type(form, R.id.add_detection_scjydd, "西城加油站");
        pickTimes(form, R.id.add_detection_ccdjrq, R.id.add_detection_kssysj, R.id.add_detection_scjysj);
        select(form, R.id.add_detection_qyyh, 2);
        select(form, R.id.add_detection_cllx, 2);
        select(form, R.id.add_detection_sfdl, 1);
        submit(form, R.id.sure, "请输入正确电话号");
        type(form, R.id.add_detection_lxrdh, "13900000001");
        submit(form, R.id.sure, "请选择检测指标~");
        pickIndicators(form, R.id.add_detection_jczb, "研究法辛烷值,硫含量", "");
        submit(form, R.id.sure, "请上传外观(含车牌)~");
        for (int id : new int[]{R.id.commit_detection_wg, R.id.commit_detection_xsz, R.id.commit_detection_hbscqd}) {
            upload(form, id);
        }
        submit(form, R.id.sure, "请上传采样/检测订单~");
        upload(form, R.id.commit_detection_cyjcdd);
        assertEquals(2, samples().size());

        submit(form, R.id.sure, "提交成功");
        assertTrue(form.isFinishing());
        JsonObject sample = samples().get(2);
        assertEquals("{orderId=31, jcdx=1, jcjg=0, sjdx=京C11111, cph=京C11111, ypmc=95号车用汽油, rylx=A, yh=95, "
                + "cllx=货车, vin=LVGBE40K48G123456, fdjhm=1ZR-778899, lxfs=13900000001, mildsfkq=0, "
                + "scjydd=西城加油站, jczb=研究法辛烷值,硫含量}", fields(sample, "orderId", "jcdx", "jcjg", "sjdx", "cph",
                "ypmc", "rylx", "yh", "cllx", "vin", "fdjhm", "lxfs", "mildsfkq", "scjydd", "jczb"));
        assertEquals(text(form, R.id.add_detection_ccdjrq), sample.get("ccdjrq").getAsString());
        assertEquals(text(form, R.id.add_detection_cysj), sample.get("cysj").getAsString());
        // The stand-in serves the uploaded picture back at the path it answered.
        try (InputStream in = new URL(sample.get("cyjcpic").getAsString()).openStream()) {
            assertArrayEquals(PNG, in.readAllBytes());
        }
    }

    @Test
    public void machineSampleChecksThenStoresTheTypedValues() throws Exception {
        AddDetectionFdlActivity form = openForm(AddDetectionFdlActivity.class, R.id.dialog_radio_machine);
        type(form, R.id.add_detection_fdl_cydd, "朝阳工地");
        type(form, R.id.add_detection_fdl_ypmc, "-10号柴油");
        type(form, R.id.add_detection_fdl_fbbsm, "HB778899");
        type(form, R.id.add_detection_fdl_nbhm, "NB-009");
        type(form, R.id.add_detection_fdl_pin, "PIN0099");
        type(form, R.id.add_detection_fdl_jxxh, "SANY-SY75");
        type(form, R.id.add_detection_fdl_ssdw, "北京路桥");
        type(form, R.id.add_detection_fdl_scjydd, "东城加油站");
        pickTimes(form, R.id.add_detection_fdl_cysj, R.id.add_detection_fdl_ccrq);
        submit(form, R.id.fdl_sure, "请补全信息");
        pickTimes(form, R.id.add_detection_fdl_scjysj);
        select(form, R.id.add_detection_fdl_rylx, 1);
        select(form, R.id.add_detection_fdl_cyyh, 2);
        select(form, R.id.add_detection_fdl_jxlx, 2);
        submit(form, R.id.fdl_sure, "请选择检测指标~");
        pickIndicators(form, R.id.add_detection_fdl_jczb, "", "十六烷值,闪点");
        submit(form, R.id.fdl_sure, "请上传外观(含车牌)~");
        upload(form, R.id.commit_detection_fdl_wg);
        submit(form, R.id.fdl_sure, "请上传铭牌~");
        upload(form, R.id.commit_detection_fdl_mp);
        upload(form, R.id.commit_detection_fdl_cyjcdd);

        submit(form, R.id.fdl_sure, "提交成功");
        JsonObject sample = samples().get(2);
        assertEquals("{orderId=31, jcdx=2, jcjg=0, sjdx=SANY-SY75, hbbsm=HB778899, rylx=B, yh=-10, nbhp=NB-009, "
                + "pin=PIN0099, jxlx=装载机, ssdw=北京路桥, jczb=十六烷值,闪点}", fields(sample, "orderId", "jcdx", "jcjg",
                "sjdx", "hbbsm", "rylx", "yh", "nbhp", "pin", "jxlx", "ssdw", "jczb"));
        assertEquals(text(form, R.id.add_detection_fdl_scjysj), sample.get("scjysj").getAsString());
        assertTrue(sample.get("mppic").getAsString().startsWith(server.address() + "/files/"));
    }

    @Test
    public void licenceRecognitionFillsTheFormOrLeavesIt() throws Exception {
        AddDetectionActivity form = openForm(AddDetectionActivity.class, R.id.dialog_radio_vehicle);
        File picture = FileUtil.getSaveFile(form);
        Files.write(picture.toPath(), PNG);
        File words = new File(picture.getPath() + ".txt");
        Files.write(words.toPath(), ("{\"words_result\":{\"车辆识别代号\":{\"words\":\"lsvam4187c2184847\"},"
                + "\"住址\":{\"words\":\"北京市东城区\"},\"车辆类型\":{\"words\":\"小型轿车\"},\"所有人\":{\"words\":\"张三\"},"
                + "\"号牌号码\":{\"words\":\"京B54321\"},\"品牌型号\":{\"words\":\"大众朗逸\"},"
                + "\"发动机号码\":{\"words\":\"EA211-123456\"},\"注册日期\":{\"words\":\"20190315\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        Intent camera = takeLicence(form, picture);
        waitFor("the recognised licence", () -> "京B54321".equals(text(form, R.id.add_detection_cph)));
        assertEquals("EA211-123456 LSVAM4187C2184847 大众朗逸 2019-03-15 00:00:00", text(form, R.id.add_detection_fdjhm)
                + " " + text(form, R.id.add_detection_vin) + " " + text(form, R.id.add_detection_clpp)
                + " " + text(form, R.id.add_detection_ccdjrq));

        words.delete();
        type(form, R.id.add_detection_cph, "京D00001");
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("行驶证文字识别-失败");
        assertEquals("京D00001", text(form, R.id.add_detection_cph));

        // The machine form's camera result reaches the recognition too.
        AddDetectionFdlActivity machine = openForm(AddDetectionFdlActivity.class, R.id.dialog_radio_machine);
        takeLicence(machine, picture);
        waitForToast("行驶证文字识别-失败");
    }

    /** Opens the form through DetectionTypeDialog as vehicle order 31's details screen opens it. */
    private static <T extends Activity> T openForm(Class<T> type, int choice) throws InterruptedException {
        Activity home = login("zhengfu", "123456");
        Dialog dialog = new DetectionTypeDialog(home, "31", "2026-12-01 09:00:00", "2026-12-03 18:00:00", "京A12345");
        dialog.show();
        dialog.findViewById(choice).performClick();
        dialog.findViewById(R.id.dialog_sure).performClick();
        Intent form = waitForStarted(home);
        assertEquals(type.getName(), form.getComponent().getClassName());
        T activity = start(type, form);
        settle();
        return activity;
    }

    /** Lets the screen's loading finish and PictureSelector's toast, which drops a toast within 1.5 s of the last, be ready. */
    private static void settle() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(1600);
    }

    private static void rightClick(Activity activity) {
        ((ViewGroup) activity.findViewById(R.id.title)).getChildAt(2).performClick();
    }

    /** Opens the OCR camera from the title bar and answers it with the picture in place. */
    private static Intent takeLicence(Activity form, File picture) {
        rightClick(form);
        Intent camera = shadowOf(form).getNextStartedActivity();
        assertEquals(picture.getAbsolutePath(), camera.getStringExtra("outputFilePath"));
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);
        return camera;
    }

    private static FileUploadingUtil openUpload(Activity form, int button) {
        click(form, button);
        return start(FileUploadingUtil.class, shadowOf(form).getNextStartedActivity());
    }

    /**
     * Chooses 相册 and answers the picker with a picture of these bytes. Its Uri is a plain path:
     * under Robolectric the preview (ImageView.setImageURI) can't decode content or file Uris.
     */
    private static void pickPicture(FileUploadingUtil upload, byte[] bytes) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(upload, R.id.add_img_public);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent gallery = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picture = new File(upload.getCacheDir(), "picked.png");
        Files.write(picture.toPath(), bytes);
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse(picture.getPath())));
    }

    private static void upload(Activity form, int button) throws Exception {
        FileUploadingUtil upload = openUpload(form, button);
        pickPicture(upload, PNG);
        waitFor("the upload", () -> upload.findViewById(R.id.ib_delete_public).getVisibility() == View.VISIBLE);
        click(upload, R.id.finish_button_public);
    }

    private static long lastToast;

    /** Clicks, past the NoDoubleClickListener's second and the toast's 1.5 s, and waits for the toast. */
    private static void submit(Activity activity, int id, String toast) throws InterruptedException {
        Thread.sleep(Math.max(0, lastToast + 1600 - System.currentTimeMillis()));
        click(activity, id);
        waitForToast(toast);
        lastToast = System.currentTimeMillis();
    }

    private static void pickTimes(Activity form, int... ids) {
        for (int id : ids) {
            click(form, id);
            confirmLatestDialog();
        }
    }

    private static void select(Activity form, int id, int position) {
        ((Spinner) form.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the form's IndexItemsDialog and closes it with these indicator names chosen. */
    private static void pickIndicators(Activity form, int id, String qy, String cy) throws Exception {
        click(form, id);
        IndexItemsDialog dialog = (IndexItemsDialog) ShadowDialog.getLatestDialog();
        Field listener = IndexItemsDialog.class.getDeclaredField("selectListener");
        listener.setAccessible(true);
        ((IndexItemsDialog.OnSelectListener) listener.get(dialog)).onSelect(qy, cy, "", "", "");
        dialog.dismiss();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<JsonObject> samples() {
        return server.store.list("samples");
    }

    private static String fields(JsonObject record, String... names) {
        StringBuilder text = new StringBuilder("{");
        for (String name : names) {
            text.append(text.length() > 1 ? ", " : "").append(name).append('=').append(record.get(name).getAsString());
        }
        return text.append('}').toString();
    }
}
