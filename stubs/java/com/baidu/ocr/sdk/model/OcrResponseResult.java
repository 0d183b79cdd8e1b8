package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry)
 * OcrResponseResult: a recognition answer, the service's JSON text as getJsonRes().
 */
public class OcrResponseResult {

    private final String mJsonRes;

    public OcrResponseResult(String jsonRes) {
        mJsonRes = jsonRes;
    }

    public String getJsonRes() {
        return mJsonRes;
    }
}
