package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry) OnResultListener:
 * the callback of the OCR calls, given either the result or an OCRError, on the main thread.
 */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
