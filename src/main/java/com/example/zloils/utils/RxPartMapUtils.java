package com.example.zloils.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Вспомогательный класс для создания RequestBody (retrofit)
 */
public class RxPartMapUtils {

    /**
     * Вернуть RequestBody с типом text/plain
     */
    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Вернуть RequestBody с типом картинки
     */
    public static RequestBody toRequestBodyOfImage(File file) {
        // The file is read when the request is written, not here, so it must still exist at upload
        // time.
        return RequestBody.create(MediaType.parse("image/*"), file);
    }
}
