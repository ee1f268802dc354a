package com.ixsario.exam.util;

public class StringUtils {
    /**
     * 判断字符串是否为空（null或空字符串）
     *
     * @param str 要检查的字符串
     * @return 如果字符串为空则返回true，否则返回false
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 将字节数组转换为字符串
     *
     * @param byteArray 字节数组
     * @return 转换后的字符串
     */
    public static String byteArrayToString(byte[] byteArray) {
        return new String(byteArray);
    }

    /**
     * 将字符串按指定长度分割成子字符串数组
     *
     * @param input  要分割的字符串
     * @param length 子字符串的长度
     * @return 分割后的字符串数组
     */
    public static String[] splitStringByLength(String input, int length) {
        // A null or empty input, or a length below 1, yields an empty array rather than throwing.
        if (input == null || input.isEmpty() || length < 1) {
            return new String[0]; // 返回空数组，如果输入无效
        }

        // Lengths count UTF-16 chars, not bytes. For example, a 10-char input with size 4 gives
        // ceil(2.5) = 3 pieces of 4, 4 and 2 chars, and only the last piece may be shorter.
        int numSubstrings = (int) Math.ceil((double) input.length() / length); // 计算子字符串数量
        String[] substrings = new String[numSubstrings];

        for (int i = 0; i < numSubstrings; i++) {
            int startIndex = i * length;
            int endIndex = Math.min(startIndex + length, input.length());
            substrings[i] = input.substring(startIndex, endIndex);//分割字符串
        }
        return substrings;
    }
}
