package com.baidu.ocr.sdk.model;

/**
 * Stand-in for the Baidu OCR SDK's (com.baidu.ocr, not served by any registry) AccessToken: the
 * token OCR.initAccessTokenWithAkSk grants; callers only print it (toString).
 */
public class AccessToken {

    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    @Override
    public String toString() {
        return "AccessToken{accessToken='" + mAccessToken + "'}";
    }
}
