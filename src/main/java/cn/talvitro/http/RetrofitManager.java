/*
 * Singleton holding one Retrofit.Builder that turns a base URL and interceptors into a Retrofit,
 * using an OkHttp client from OkHttpClientManager, Gson for conversion and RxJava2 call adapters.
 */
package cn.talvitro.http;

import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitManager {

    private final Retrofit.Builder builder;

    private RetrofitManager() {
        builder = new Retrofit.Builder();
    }

    private static class RetrofitManagerHolder {
        private static final RetrofitManager mInstance = new RetrofitManager();
    }

    public static RetrofitManager getInstance() {
        return RetrofitManagerHolder.mInstance;
    }

    public Retrofit getRetrofit(String baseUrl, List<Interceptor> interceptors) {
        // The builder is shared, so each call replaces baseUrl and client but appends another
        // converter and adapter factory to the ones already added.
        return builder
                .baseUrl(baseUrl)
                .client(OkHttpClientManager.getInstance().getOkHttpClient(interceptors))
                //使用gson接收
                .addConverterFactory(GsonConverterFactory.create())
                //RxJava2调用适配器,即支持Observable，Flowable，又支持Call
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
