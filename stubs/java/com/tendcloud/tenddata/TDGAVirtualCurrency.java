// Stand-in for the analytics SDK: charges and rewards of the game's currency, logged and kept.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
                                       double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.record("onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType
                + " " + virtualCurrencyAmount + " " + paymentType);
    }

    /**
     * Records only the id, and nothing ties it to an earlier onChargeRequest.
     */
    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.record("onChargeSuccess " + orderId);
    }

    public static void onReward(double currencyAmount, String reason) {
        TalkingDataGA.record("onReward " + currencyAmount + " " + reason);
    }
}
