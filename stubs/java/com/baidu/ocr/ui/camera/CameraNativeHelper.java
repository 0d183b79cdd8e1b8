package com.baidu.ocr.ui.camera;

import android.content.Context;

/**
 * Stand-in for the Baidu OCR camera UI module's (com.baidu.ocr, not served by any registry)
 * CameraNativeHelper: there is no native quality-control library, so init just accepts the
 * licence and never reports an error.
 */
public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    private CameraNativeHelper() {
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        // Nothing to load: success is silent, as in the real module.
    }
}
