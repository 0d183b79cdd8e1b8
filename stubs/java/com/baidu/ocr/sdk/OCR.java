package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry) OCR client, with
 * no web service behind it. initAccessTokenWithAkSk grants a token for any keys; getLicense is a
 * fixed text. recognizeVehicleLicense cannot read pixels, so it answers with the words that come
 * with the picture: the text file beside the image (same path plus ".txt") holding the service's
 * JSON answer ({"words_result": {"号牌号码": {"words": "..."}, ...}}); with no such file (or no
 * image) it reports an OCRError. Callbacks are posted to the main thread, never run inside the
 * call.
 */
public class OCR {

    private static final String LICENSE = "stand-in-ocr-license";
    private static final String ACCESS_TOKEN = "stand-in-access-token";

    private static OCR sInstance;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessTokenWithAkSk(final OnResultListener<AccessToken> listener, Context context,
                                        String ak, String sk) {
        final AccessToken token = new AccessToken(ACCESS_TOKEN);
        onMainThread(() -> listener.onResult(token));
    }

    public String getLicense() {
        return LICENSE;
    }

    public void recognizeVehicleLicense(OcrRequestParams params,
                                        final OnResultListener<OcrResponseResult> listener) {
        File image = params == null ? null : params.getImageFile();
        String json = null;
        String problem;
        if (image == null || !image.isFile()) {
            problem = "no image " + (image == null ? "given" : image.getPath());
        } else {
            File words = new File(image.getPath() + ".txt");
            if (!words.isFile()) {
                problem = "no words file " + words.getPath();
            } else {
                try {
                    json = read(words);
                    new JSONObject(json);
                    problem = null;
                } catch (IOException | JSONException e) {
                    json = null;
                    problem = "unreadable words file " + words.getPath() + ": " + e.getMessage();
                }
            }
        }
        if (json != null) {
            final OcrResponseResult result = new OcrResponseResult(json);
            onMainThread(() -> listener.onResult(result));
        } else {
            final OCRError error = new OCRError("没有识别到文字 (no text recognised: " + problem + ")");
            onMainThread(() -> listener.onError(error));
        }
    }

    private static void onMainThread(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static String read(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        return text.startsWith("\uFEFF") ? text.substring(1) : text;
    }
}
