package com.baidu.ocr.sdk.model;

import java.io.File;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry) OcrRequestParams:
 * the parameters of a recognition request, here only the image file to recognise.
 */
public class OcrRequestParams {

    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
