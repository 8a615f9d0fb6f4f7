package com.zalritix.videoplus.client.core.friend.bims;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.utils.ServerUrls;

import java.util.Map;

import rx.functions.Func1;

/**
 * Saves each key of a successful BIMS answer through ServerUrls.saveConfig, so later requests go
 * to the addresses BIMS gave. Any other code fails the chain with the server's message.
 */
public final class BimsResultMapper implements Func1<JsonBaseResult<Map<String, String>>, JsonBaseResult<Map<String, String>>> {
    final BimsLoader loader;

    public BimsResultMapper(BimsLoader loader) {
        this.loader = loader;
    }

    @Override
    public JsonBaseResult<Map<String, String>> call(JsonBaseResult<Map<String, String>> result) {
        if (result.getCode() != 0 || result.getData() == null) {
            throw new IllegalStateException("BIMS code " + result.getCode() + ": " + result.getMessage());
        }
        for (Map.Entry<String, String> entry : result.getData().entrySet()) {
            ServerUrls.saveConfig(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
