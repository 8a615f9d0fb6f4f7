package com.zalritix.videoplus.client.core.friend;

/**
 * The outcome of a request as the presenters see it.
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    void onError(String error);
}
