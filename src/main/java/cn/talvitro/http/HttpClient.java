/*
 * Lazily created singleton that builds one Retrofit through RetrofitManager and returns
 * BaseHttpService proxies from it.
 */
package cn.talvitro.http;

import java.util.List;

import okhttp3.Interceptor;

import retrofit2.Retrofit;

public final class HttpClient {

    private Retrofit retrofit;

    private HttpClient() {
    }

    private static class HttpClientHolder {
        private static final HttpClient client = new HttpClient();
    }

    public static HttpClient getInstance() {
        return HttpClientHolder.client;
    }

    private void init(String baseUrl, List<Interceptor> interceptors) {
        // Only the first call builds Retrofit; later baseUrl and interceptors are ignored, so
        // every service shares the first base URL.
        if (null == retrofit) {
            retrofit = RetrofitManager.getInstance().getRetrofit(baseUrl, interceptors);
        }
    }

    public BaseHttpService getHttpService(String baseUrl, List<Interceptor> interceptors) {
        init(baseUrl, interceptors);
        return retrofit.create(BaseHttpService.class);
    }

}
