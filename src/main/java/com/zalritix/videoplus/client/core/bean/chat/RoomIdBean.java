package com.zalritix.videoplus.client.core.bean.chat;

/**
 * The answer to a room-id request: code 0 is success, roomId the chat room of the channel.
 */
public class RoomIdBean {
    private int code;
    private String message;
    private String roomId;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRoomId() {
        return roomId;
    }
}
