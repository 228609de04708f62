/*
 * Immutable description of one item to buy, handed to AbstractChannel.pay and read by
 * ChannelHandle.payFailed for its id and price.
 */
package com.ixraro.mgp.sdk.platform.bean;

/**
 * 商品: the price is in yuan.
 */
public class Goods {
    private final String goodsId;
    private final String goodsName;
    /**
     * A double, so a 6 yuan item is 6.0; ChannelHandle passes it on unchanged as "price".
     */
    private final double goodsPrice;

    public Goods(String goodsId, String goodsName, double goodsPrice) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }
}
