/*
 * Reports whether a call comes within 1500 ms of the previous one, using one static timestamp that
 * all callers share.
 */
package com.ixsario.exam.other;

import android.os.SystemClock;

/**
 * 双击判断（如连按两次返回键退出）
 */
public final class DoubleClickHelper {

    private static final long INTERVAL = 1500;

    private static long lastClickTime;

    private DoubleClickHelper() {
    }

    /**
     * 是否在间隔时间内第二次点击
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Resetting to 0 after a match starts a new pair: presses at 0, 1000 and 1800 ms return
        // false, true, false.
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL) {
            lastClickTime = 0;
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
