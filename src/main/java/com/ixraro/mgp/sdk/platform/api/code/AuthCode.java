package com.ixraro.mgp.sdk.platform.api.code;

/**
 * 实名认证结果: adult, minor, not verified, or no result to read.
 */
public enum AuthCode {
    /**
     * Each constant carries the int that getCode returns; unverified is 0 and NO_RESULT is -1.
     */
    AUTH_ADULT(1), AUTH_NO_ADULT(2), NO_AUTH(0), NO_RESULT(-1);

    private final int code;

    AuthCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
