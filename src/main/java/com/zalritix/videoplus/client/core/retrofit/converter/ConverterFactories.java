package com.zalritix.videoplus.client.core.retrofit.converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The converter every API uses: JSON through Gson.
 */
public final class ConverterFactories {

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
