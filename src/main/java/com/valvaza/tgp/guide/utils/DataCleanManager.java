/*
 * Measures and empties the app's internal cache directory and, when external storage is mounted,
 * its external cache directory. getTotalCacheSize sums file lengths recursively and formats the
 * total in megabytes; clearAllCache deletes the contents depth first.
 */
package com.valvaza.tgp.guide.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小的统计与清除（内部缓存目录和外部缓存目录）
 */
public class DataCleanManager {

    /**
     * 缓存总大小，如"1.5 MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null while storage is mounted, and getFolderSize
        // counts null as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Bytes are divided by 1024 twice and shown to one decimal, so 1,572,864 bytes gives "1.5
        // MB". Locale.US keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.1f MB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Adds only file lengths, recursively. A missing path, or a directory whose listFiles returns
     * null, adds 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes everything inside dir but keeps dir itself, so the app can keep writing its cache there.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Empties each child directory before deleting it, because File.delete fails on a
                // directory that is not empty.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
