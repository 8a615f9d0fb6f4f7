package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;

public final class GiftCodeContract {
    public interface GameGiftView {
        void onStart();

        /**
         * Success carries both a text string and the gift code object.
         */
        void onSuccess(String text, GameGiftCode giftCode);

        void onFinish();
    }
}
