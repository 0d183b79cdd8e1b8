/*
 * Always the same pic.jpg in app-private storage, so each new photo overwrites the previous one.
 */
package com.example.zloils.utils;

import android.content.Context;

import java.io.File;

/**
 * 文字识别拍照保存的文件，每次都是同一个
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
