/*
 * PlatformConfig.getMode matches the config's mode text against these constant names exactly, so
 * the case must match.
 */
package com.ixraro.mgp.sdk.platform.api.code;

/**
 * 运行模式. The code is the host mode that Host.getURL takes: RELEASE 0, DEBUG 1, PRE_RELEASE 2.
 */
public enum Mode {
    DEBUG(1), PRE_RELEASE(2), RELEASE(0);

    private final int code;

    Mode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
