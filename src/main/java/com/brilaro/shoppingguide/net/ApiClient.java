/*
 * Each create call builds a new Retrofit instance over one shared OkHttpClient, so connections and
 * its thread pool are reused. Replies are parsed by Gson and returned as RxJava Observables.
 */
package com.brilaro.shoppingguide.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the api service. The system property "api.base.url", when set, replaces the base url the
 * caller names, so that a run can point the app at another server.
 */
public class ApiClient {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiService create(String baseUrl) {
        // The chosen base must end in a slash or Retrofit rejects it; the relative path api is
        // then resolved under it.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
