package com.zalritix.videoplus.client.core.bean.order;

/**
 * The order server's answer to a game-gift or VIP-refund request; only its result code is read
 * here ("ORD-000" when OK).
 */
public class GameGiftCode {
    private String result;

    public String getResult() {
        return result;
    }
}
