package com.ixsario.exam.util;

/**
 * Uses one static timestamp shared by all callers to ignore any click within 500 ms of the last
 * accepted one.
 */
public class ClickUtils {
    // 防止快速连续点击的方法


    private static long lastClickTime;
    private static final int FAST_CLICK_DELAY_TIME = 500;

    /**
     * 防双击，间隔中的点击将忽略
     *
     * @return {@code true}: 是<br>
     * {@code false}: 不是
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Clicks at 1000 and 1300 ms give false and then
        // true. A click at 1500 ms gives false, because 1500 minus 1000 is not less than 500.
        if (time - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
