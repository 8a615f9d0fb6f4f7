package com.zalritix.videoplus.client.core.contract.chat;

/**
 * What the square chat of a live channel hears from its presenter.
 */
public interface ChatRoomEvents {

    interface ChatRoomListener {
        /** The channel's chat room is known: its id. */
        void onRoomIdSet(String roomId);

        /** The server's count of people in the room. */
        void onOnlineNumChanged(int num);

        /** A request failed: its error. */
        void onError(String msg);

        /** A recorded voice is uploaded: its address. */
        void onVoiceSent(String host);
    }
}
