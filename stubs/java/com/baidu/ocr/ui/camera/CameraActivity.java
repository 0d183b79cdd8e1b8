package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Stand-in for the Baidu OCR camera UI module's (com.baidu.ocr, not served by any registry)
 * CameraActivity. There is no camera: it returns the picture it is given at the
 * "outputFilePath" extra. Its screen (built in code) is a line of text and a 拍照 button; the
 * button finishes with RESULT_OK when that file exists, otherwise with RESULT_CANCELED and a
 * 没有照片 toast.
 */
public class CameraActivity extends Activity {

    private static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("没有相机：拍照交回已放在此处的照片");
        root.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button takePicture = new Button(this);
        takePicture.setText("拍照");
        takePicture.setOnClickListener(v -> takePicture());
        root.addView(takePicture, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    private void takePicture() {
        String path = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        if (path != null && new File(path).isFile()) {
            setResult(RESULT_OK);
        } else {
            Toast.makeText(getApplicationContext(), "没有照片", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
