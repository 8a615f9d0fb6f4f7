package cn.elreza.ko.plugin.sdk.net;

/**
 * The answer of a request of the SDK: the body, or the failure.
 */
public interface DataCallback {
    void onSuccess(Object response);

    void onFailure(Exception error);
}
