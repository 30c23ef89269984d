/*
 * Builds a Retrofit WordApi that uses a Gson converter. The base URL comes from the
 * dictionary.server system property, or a fixed default when that property is unset. Each
 * createWordApi call builds a new Retrofit instance.
 */
package com.beldaro.tamildictionaryoffline.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static WordApi createWordApi() {
        return ApiClient.buildClient().create(WordApi.class);
    }

    private static Retrofit buildClient() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("dictionary.server", "https://www.dictionary-server.example/"));
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }
}
