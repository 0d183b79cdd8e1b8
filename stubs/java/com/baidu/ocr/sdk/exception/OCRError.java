package com.baidu.ocr.sdk.exception;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry) OCRError: the
 * failure handed to OnResultListener.onError; its text is getMessage().
 */
public class OCRError extends Exception {

    private static final long serialVersionUID = 1L;

    public OCRError(String message) {
        super(message);
    }
}
