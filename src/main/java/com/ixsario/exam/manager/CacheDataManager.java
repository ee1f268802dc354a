/*
 * Measures and clears both cache directories: the internal one always, and the external one only
 * when getExternalCacheDir is not null, which happens when external storage is unavailable.
 */
package com.ixsario.exam.manager;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

/**
 * 应用缓存（内部和外部缓存目录）
 */
public class CacheDataManager {

    /**
     * 缓存大小，如 "1.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = FileUtils.getLength(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += FileUtils.getLength(context.getExternalCacheDir());
        }
        // Formats with one decimal place; for example, 1258291 bytes gives about 1.2MB.
        return ConvertUtils.byte2FitMemorySize(size, 1);
    }

    public static void clearAllCache(Context context) {
        // Deletes what is inside the directory but keeps the directory itself.
        FileUtils.deleteAllInDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            FileUtils.deleteAllInDir(context.getExternalCacheDir());
        }
    }
}
