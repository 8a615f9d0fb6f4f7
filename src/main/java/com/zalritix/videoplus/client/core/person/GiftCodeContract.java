package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;

public final class GiftCodeContract {
    public interface GameGiftView {
        /**
         * Success carries both the request's type and the gift code object.
         */
        void onGiftResult(String method, GameGiftCode giftCode);

        void onGiftFailed();

        void onQueryFailed();
    }
}
