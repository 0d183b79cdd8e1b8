/*
 * Reports the size of a file or folder as readable text. getSize adds up file lengths recursively
 * through subfolders, and formatFileSize picks a unit by powers of 1024.
 */
package com.example.zloils.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小
 */
public class FileSizeUtil {

    /**
     * 文件或文件夹的大小，自动换算为 B、KB、MB、GB；文件不存在或不可读时返回空字符串
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        File file = filePath == null ? null : new File(filePath);
        if (file == null || !file.exists() || !file.canRead()) {
            return "";
        }
        return formatFileSize(getSize(file));
    }

    private static long getSize(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable folder or an I/O error, and such a folder then
        // counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        // The #.00 pattern keeps two decimals, e.g. 1536 bytes gives 1.50KB and 1048576 gives
        // 1.00MB; below 1024 the plain byte count is used.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }
}
