package com.zalritix.videoplus.client.core.bean;

/**
 * Envelope of a JSON answer: code 0 is success, data the payload.
 */
public class JsonBaseResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
