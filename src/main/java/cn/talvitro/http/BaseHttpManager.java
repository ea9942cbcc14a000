/*
 * Base for request helpers that get a BaseHttpService from the shared HttpClient and wrap its GET
 * and POST calls so work runs on the io scheduler and results arrive on the Android main thread.
 * Subclasses must call init before any request, since get and post use the service it sets.
 */
package cn.talvitro.http;

import android.text.TextUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public abstract class BaseHttpManager {
    private String baseUrl = "http://www.baidu.com";
    private String contentType = "application/json; charset=utf-8";
    private List<Interceptor> interceptors;
    private BaseHttpService baseHttpService;

    public BaseHttpManager(String baseUrl, List<Interceptor> interceptors) {
        this.baseUrl = baseUrl;
        this.interceptors = interceptors;

    }

    public BaseHttpService getBaseHttpService(){
      return   baseHttpService;
    }

    protected void init() {
        // HttpClient keeps the first Retrofit it builds, so baseUrl and interceptors only take
        // effect for the first manager to call this.
        baseHttpService = HttpClient.getInstance().getHttpService(baseUrl, interceptors);
    }


    public RequestBody getBody(String json) {
        return RequestBody.create(MediaType.parse(contentType)
                , json);
    }
    public RequestBody getBody(String contentType, String json) {
        // A null or empty contentType falls back to the stored one, e.g. getBody("", json) uses
        // "application/json; charset=utf-8" unless setContentType changed it.
        return RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? this.contentType : contentType)
                , json);
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Flowable<ResponseBody> get(String url) {
        return applySchedulers(baseHttpService.get(url));
    }
    public Flowable<ResponseBody> get(String token,String url) {
        return applySchedulers(baseHttpService.get(token,url));
    }


    public Flowable<ResponseBody> post(String url, RequestBody body) {
        return applySchedulers(baseHttpService.post(url, body));
    }
    public Flowable<ResponseBody> post(String url, String json) {
        return this.post(url, this.getBody("",json));
    }


    /**
     * 线程调度
     */
    protected <T> Flowable<T> applySchedulers(Flowable<T> observable) {
        // Subscription and cancellation happen on io threads, while items and errors are delivered
        // on the main thread.
        return observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
