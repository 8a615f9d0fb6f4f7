package com.zalritix.videoplus.client.core.friend;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;

import rx.functions.Func1;

/**
 * Lets an ad answer through only with code 0; any other code fails the chain with its message.
 */
public final class AdResultMapper implements Func1<JsonBaseResult, JsonBaseResult> {
    final AdModel model;

    public AdResultMapper(AdModel model) {
        this.model = model;
    }

    @Override
    public JsonBaseResult call(JsonBaseResult result) {
        if (result.getCode() != 0) {
            throw new IllegalStateException("ad code " + result.getCode() + ": " + result.getMessage());
        }
        return result;
    }
}
