/*
 * Builds a request URL by joining one of three fixed gateway hosts with an API path.
 */
package com.ixraro.mgp.sdk.platform.plugin.certification;

public class Host {

    /**
     * 获取请求路径
     *
     * @param mode 模式
     * @param api  Api
     */
    public static String getURL(int mode, String api) {
        String host;
        // Mode 0, and any value other than 1 or 2, gives the same host. For example, getURL(1,
        // TOKEN_INFO) gives the second host followed by that path.
        switch (mode) {
            case 0:
                host = "https://gateway.service.example";
                break;
            case 1:
                host = "https://tgateway.service.example";
                break;
            case 2:
                host = "https://ygateway.service.example";
                break;
            default:
                host = "https://gateway.service.example";
                break;
        }
        // This is plain concatenation, so api must begin with "/", as both shown paths do.
        return host + api;
    }
}
