/*
 * Helpers that turn a raw response stream into typed objects with Gson and subscribe a MyObserver
 * tied to the owning view model.
 */
package cn.talvitro.base;

import cn.talvitro.base.observer.MyObserver;

import com.google.gson.Gson;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

public class BaseModel {
    public BaseViewModel viewModel;
    public BaseModel(BaseViewModel viewModel){
        this.viewModel=viewModel;
    }

    protected  <T> Flowable<T> paser(Flowable<ResponseBody> source, final Class<T> clazz) {
        // Reads the whole body as a string and parses it on whatever thread the source emits on;
        // no scheduler is applied here.
        return source.map(responseBody -> new Gson().fromJson(responseBody.string(),clazz));
    }

    protected <T> MyObserver<T> capture(Flowable<ResponseBody> source,final Class<T> clazz){
        MyObserver<T> observer=new MyObserver<>(viewModel);
        // Subscribes at once, so the request starts before the observer is returned.
        paser(source,clazz).subscribe(observer);
        return observer;
    }
}
