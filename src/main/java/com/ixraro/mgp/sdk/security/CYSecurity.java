/*
 * Signs request bodies with the app key and secret held in one shared instance. ChannelApplication
 * calls init with the config values before any request, and CmbiPlugin asks for headers on every
 * report. Until init runs, both values are empty strings. md5 is the hash helper used for the
 * signature.
 */
package com.ixraro.mgp.sdk.security;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求签名: headers that sign a request body with the app key and secret from the config.
 */
public class CYSecurity {
    private static final CYSecurity INSTANCE = new CYSecurity();
    private String appKey = "";
    private String appSecret = "";

    public static CYSecurity getInstance() {
        return INSTANCE;
    }

    public void init(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    /**
     * sign is the MD5 of key, body, timestamp and secret, so the body must be sent exactly as
     * signed.
     */
    public Map<String, String> getHeader(String body) {
        // Whole seconds since the epoch: 12345678 ms gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> header = new HashMap<String, String>();
        header.put("appkey", appKey);
        header.put("timestamp", timestamp);
        header.put("sign", md5(appKey + body + timestamp + appSecret));
        return header;
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, so %032x pads back to 32 hex digits; a digest
            // starting with byte 0x0a still begins with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this turns a case that should not occur
            // into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
