/*
 * Holds a shared string key constant whose value equals its own name.
 */
package com.ixsario.exam.entity;

public class ConstantsConfig {
    /**
     * 下载证件照
     */
    public static final String DOWN_ID_CARD_IMAGE="DOWN_ID_CARD_IMAGE";//下载证件照状态
}
