package cn.talvitro.http;

import android.util.Log;

import java.net.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;


import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Invocation;
import retrofit2.http.Streaming;

/**
 * One shared builder backs every client this class returns.
 */
public final class OkHttpClientManager {

    private final int TIME_OUT = 60;


    private final OkHttpClient.Builder builder;


    private OkHttpClientManager() {
        this.builder = new OkHttpClient.Builder();
    }

    // 使用了JAVA内部类实现单例
    private static class OkHttpClientManagerHolder {
        private static final OkHttpClientManager mInstance = new OkHttpClientManager();
    }

    public static OkHttpClientManager getInstance() {
        return OkHttpClientManagerHolder.mInstance;
    }

    public OkHttpClient getOkHttpClient(List<Interceptor> interceptors) {
        //默认不使用代理
        builder.proxy(Proxy.NO_PROXY);
        //设置连接超时时间
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        //设置读取超时时间
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        //设置写入超时时间
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);

        // Because the builder is shared, each call appends its interceptors after those added by
        // earlier calls.
        if (null != interceptors && !interceptors.isEmpty()) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Logs full request and response bodies at error level. A new logging interceptor is added
        // on each call. Logging a body reads all of it first, so @Streaming calls (downloads) pass
        // unlogged and reach the caller as they arrive.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message ->
                Log.e("========>", message))
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        // 日志中隐藏令牌
        loggingInterceptor.redactHeader("Authorization");
        builder.addInterceptor(chain -> {
            Invocation invocation = chain.request().tag(Invocation.class);
            return invocation != null && invocation.method().isAnnotationPresent(Streaming.class)
                    ? chain.proceed(chain.request()) : loggingInterceptor.intercept(chain);
        });
        return builder.build();
    }
}
