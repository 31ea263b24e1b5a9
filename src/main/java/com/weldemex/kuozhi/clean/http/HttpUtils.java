/*
 * Builds the school server's API interfaces: Retrofit on the current host's "/api/", with Gson and
 * RxJava 1 observables, sending the token as a header when there is one.
 */
package com.weldemex.kuozhi.clean.http;

import com.weldemex.kuozhi.v3.WeldemexApp;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    public static final String TOKEN_HEADER = "X-Auth-Token";

    private String mToken;

    public static HttpUtils getInstance() {
        return new HttpUtils();
    }

    public HttpUtils addTokenHeader(String token) {
        mToken = token;
        return this;
    }

    public <T> T createApi(Class<T> clazz) {
        final String token = mToken;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                        : chain.request().newBuilder().header(TOKEN_HEADER, token).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(WeldemexApp.app.host + "/api/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
