/*
 * Pairs the config's channel_id with its params object, as built by the PlatformConfig
 * constructor. channelId is "" and json is null when those keys are absent.
 */
package com.ixraro.mgp.sdk.platform.bean;

import org.json.JSONObject;

/**
 * 渠道参数: the channel id and the channel's own params object from the config.
 */
public class ChannelParam {
    private final String channelId;
    private final JSONObject json;

    public ChannelParam(String channelId, JSONObject json) {
        this.channelId = channelId;
        this.json = json;
    }

    public String getChannelId() {
        return channelId;
    }

    public JSONObject getJson() {
        return json;
    }
}
