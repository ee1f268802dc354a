/*
 * Static Base64 helpers over Android's Base64 class. One group uses DEFAULT flags and another uses
 * a URL-safe alphabet with no line wrapping and no padding.
 */
package com.ixsario.exam.util;

import android.util.Base64;

/** 这是一个将字节数组进行Base64编码或者解码的工具类 */
public abstract class Base64Utils {

  public static byte[] encode(final byte[] data) {
    // An empty array is returned as it was passed in, not as a new array.
    if (data.length == 0) return data;
    // DEFAULT inserts line breaks into long output.
    return Base64.encode(data, Base64.DEFAULT);
  }

  public static byte[] decode(final byte[] data) {
    if (data.length == 0) return data;
    return Base64.decode(data, Base64.DEFAULT);
  }

  public static byte[] encodeUrlSafe(final byte[] data) {
    if (data.length == 0) return data;
    // The output has no '=' padding and no line breaks, so it can sit inside a URL without
    // escaping.
    return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  public static byte[] decodeUrlSafe(final byte[] data) {
    if (data.length == 0) return data;
    return Base64.decode(data, Base64.URL_SAFE);
  }

  public static String encodeToString(final byte[] data) {
    if (data.length == 0) return "";
    return Base64.encodeToString(data, Base64.DEFAULT);
  }

  public static byte[] decodeFromString(final String base64) {
    if (base64.isEmpty()) return new byte[0];
    return Base64.decode(base64, Base64.DEFAULT);
  }

  /**
   * Unlike the byte-array methods, this one has no early return for empty input.
   */
  public static String encodeToUrlSafeString(final byte[] data) {
    return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

  public static byte[] decodeFromUrlSafeString(final String base64Url) {
    return Base64.decode(base64Url, Base64.URL_SAFE);
  }
}
