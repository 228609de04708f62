/*
 * Holds a single result code, INIT_FAILED_4014, whose getCode gives the number 4014.
 */
package com.ixraro.mgp.sdk.platform.api.code;

/**
 * 结果码
 */
public enum ResultCode {
    INIT_FAILED_4014(4014);

    private final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
