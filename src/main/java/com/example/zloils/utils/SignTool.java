/*
 * Logs, at info level, an uppercase hex MD5 of each signing certificate of the named package. A
 * missing package or MD5 algorithm only prints a stack trace.
 */
package com.example.zloils.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 打印应用签名的 MD5
 */
public class SignTool {
    private static final String TAG = "SignTool";

    public static void printSignatureMD5(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            // A null array ends the method with nothing logged.
            if (signatures == null) {
                return;
            }
            for (Signature signature : signatures) {
                byte[] digest = MessageDigest.getInstance("MD5").digest(signature.toByteArray());
                StringBuilder md5 = new StringBuilder();
                for (byte b : digest) {
                    // %02X pads each byte to two uppercase hex digits, so a 16-byte digest gives
                    // 32 characters; e.g. byte 0x0A prints 0A and byte -1 prints FF.
                    md5.append(String.format("%02X", b));
                }
                Log.i(TAG, packageName + " 签名MD5：" + md5);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
