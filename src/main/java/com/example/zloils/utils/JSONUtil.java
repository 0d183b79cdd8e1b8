/*
 * Wraps one shared Gson, built lazily, that leaves out fields marked @Ignore when writing JSON;
 * reading still fills them. Static toJSON and toObject overloads turn objects, strings, streams,
 * files and bytes into JSON or typed objects. formatJson pretty-prints JSON to the log. The
 * string-based overloads return null on empty input or on any parse error, while the stream, file
 * and byte overloads let Gson's exceptions through to the caller.
 */
package com.example.zloils.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {
    private static int JSON_INDENT = 4;

    public static JSONUtil getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance, so the Gson is built then, and
     * class initialisation ensures it is built once even with concurrent callers.
     */
    private static class LazyHolder {
        private static JSONUtil INSTANCE = new JSONUtil();
    }

    private Gson mGson;

    private JSONUtil() {
        // 自定义创建Gson，忽略创建映射关系的对象
        mGson = new GsonBuilder()
                .addSerializationExclusionStrategy(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Only fields carrying the runtime-retained @Ignore annotation are
                        // skipped, and the strategy is registered for serialization only.
                        return f.getAnnotation(Ignore.class) != null;
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .create();
    }

    /**
     * 获取一个Gson对象
     */
    public Gson getGson() {
        return this.mGson;
    }

    public static String toJSON(Object obj) {
        // Null input gives null; a Gson failure is printed and also gives null.
        if (obj == null) return null;
        String json = null;
        try {
            json = getInstance().getGson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json))
            return null;
        // Any Throwable, malformed JSON included, is swallowed and turns into null.
        try {
            return getInstance().getGson().fromJson(json, clazz);
        } catch (Throwable e) {
        }
        return null;
    }

    public static <T> T toObject(String json, Type clazz) {
        if (TextUtils.isEmpty(json))
            return null;
        try {
            return getInstance().getGson().fromJson(json, clazz);
        } catch (Throwable e) {
        }
        return null;
    }

    public static <T> T toObject(InputStream json, Type clazz) {
        if (json == null)
            return null;
        return getInstance().getGson().fromJson(new InputStreamReader(json),
                clazz);
    }

    public static <T> T toObject(InputStream is, Class<T> clazz) {
        if (is == null)
            return null;
        return getInstance().getGson().fromJson(
                new InputStreamReader(is), clazz);
    }

    public static <T> T toObject(Object json, Class<T> clazz) {
        if (json == null)
            return null;
        // Converts by a JSON round trip, so the source object maps onto clazz by matching field
        // names, and its @Ignore fields are dropped on the way.
        return toObject(toJSON(json), clazz);
    }

    public static <T> T toObject(File file, Class<T> clazz)
            throws IOException {
        if (file == null)
            return null;
        // try-with-resources closes the reader even when parsing throws; an IOException from
        // opening or reading the file goes to the caller.
        try (FileReader reader = new FileReader(file)) {
            return getInstance().getGson().fromJson(reader, clazz);
        }
    }

    public static <T> T toObject(byte[] json, Class<T> clazz) {
        if (json == null)
            return null;
        // new String(json) decodes the bytes with the platform default charset.
        return getInstance().getGson()
                .fromJson(new String(json), clazz);
    }

    public void formatJson(String tag, String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            Log.e(tag, "Empty/Null json content");
            return;
        }

        try {
            // Only text starting with a brace or a bracket is logged, so anything else, leading
            // whitespace included, logs nothing; the replace removes the backslash that org.json
            // puts before each slash.
            if (jsonStr.startsWith("{")) {
                Log.d(tag, new JSONObject(jsonStr).toString(JSON_INDENT).replace("\\/", "/"));
            } else if (jsonStr.startsWith("[")) {
                Log.d(tag, new JSONArray(jsonStr).toString(JSON_INDENT).replace("\\/", "/"));
            }
        } catch (JSONException e) {
            Log.e(tag, e.getMessage() + "\n" + jsonStr);
        }
    }

    public static <T> List<T> jsonToList(String resultsObj, Class<? extends T[]> clazz) {
        // 1、将JSON的String 转成一个数组对象
        Gson gson = new Gson();
        // Uses a plain Gson rather than the shared one; the array class passed in, such as
        // String[].class, fixes the element type.
        T[] test = gson.fromJson(resultsObj, clazz);
        // 2、将数组转换成集合
        List<T> datas = Arrays.asList(test);

        return datas;

    }
}
