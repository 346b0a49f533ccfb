/*
 * Builds the Retrofit instance that the app's API interfaces are created from, pointed at
 * ApiConstants.baseUrl.
 */
package com.melrotra.shortmoralstories.Utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit;

    public static Retrofit getClient() {

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // A stalled connect or read fails after 60 seconds.
        okHttpClient.readTimeout(60, TimeUnit.SECONDS);
        okHttpClient.connectTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = okHttpClient.build();
        // Lenient parsing accepts slightly malformed JSON from the backend, such as unquoted
        // names.
        Gson gson = new GsonBuilder().setLenient().create();
        if (retrofit==null) {
            return new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client).build();
        }
        return retrofit;
    }

}
