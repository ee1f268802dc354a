/*
 * Generic response envelope: code 1 marks success, and when encryption is true, data holds
 * ciphertext covered by sign, which has to be verified and decrypted before use.
 */
package com.ixsario.exam.http.model;

/**
 * 接口返回的统一结构
 */
public class HttpData<T> {
    //1 成功，其他 失败
    private int code;
    private String msg;
    //加密时为分段加密后的密文
    private T data;
    //对密文的签名
    private String sign;
    //data 是否加密
    private boolean encryption;

    public int getCode() {
        return code;
    }

    /**
     * The getter's name differs from the field msg that it returns.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public boolean isEncryption() {
        return encryption;
    }
}
