/*
 * Subscribes to a Flowable for a weakly held BaseViewModel, hands the first item to a MyCallBack
 * and then cancels. On failure it clears the model's waiting flag and passes the error, the
 * model's application and an optional MyErrorCallBack to ErrorUtils.paserError. Callbacks come
 * from the constructors or the chained setters.
 */
package cn.talvitro.base.observer;

import android.text.TextUtils;

import cn.talvitro.base.BaseViewModel;
import cn.talvitro.base.ErrorUtils;
import cn.talvitro.base.callback.MyCallBack;
import cn.talvitro.base.callback.MyErrorCallBack;

import io.reactivex.FlowableSubscriber;

import java.lang.ref.WeakReference;

import org.reactivestreams.Subscription;

public class MyObserver<T> implements FlowableSubscriber<T> {
    private final String TAG = MyObserver.class.getSimpleName();
    /**
     * Held weakly so the view model can be collected while a request is pending; every use checks
     * get() for null.
     */
    private WeakReference<BaseViewModel> reference = null;

    public MyObserver(BaseViewModel model) {
        this.reference = new WeakReference<>(model);
    }

    Subscription s;

    public MyObserver(BaseViewModel model, MyCallBack<T> callBack) {
        this.callBack = callBack;
        this.reference = new WeakReference<>(model);
    }

    public MyObserver(BaseViewModel model, MyCallBack<T> callBack, MyErrorCallBack errorCallBack) {
        this.callBack = callBack;
        this.reference = new WeakReference<>(model);
        setErrorCallBack(errorCallBack);
    }

    MyCallBack<T> callBack = null;

    public MyObserver<T> setCallBack(MyCallBack<T> callBack) {
        this.callBack = callBack;
        return this;
    }
    MyErrorCallBack errorCallBack=null;
    public MyObserver<T> setErrorCallBack( MyErrorCallBack errorCallBack) {
        this.errorCallBack = errorCallBack;
        return this;
    }


    @Override
    public void onSubscribe(Subscription s) {
        this.s = s;
        // Asks for up to Integer.MAX_VALUE items at once, so the source is not held back waiting
        // for further requests.
        s.request(Integer.MAX_VALUE);
    }



    @Override
    public void onNext(T o) {
        try {
            if (callBack != null) {
                callBack.onNext(o);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }finally {
            // Runs even when the callback fails, so the subscription ends after the first item and
            // later items never reach the callback.
            s.cancel();
        }
    }

    private void dismissLoadingDialog() {
        BaseViewModel viewModel = reference.get();
        if (viewModel == null) {
            return;
        }
        viewModel.waitUiLiveData.setValue(false);
    }

    private void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        BaseViewModel viewModel = reference.get();
        if (viewModel == null) {
            return;
        }
        viewModel.showToast(msg);
    }


    @Override
    public void onError(Throwable e) {
        BaseViewModel viewModel = reference.get();
        dismissLoadingDialog();
        s.cancel();
        // A collected view model stops here after cancelling, so the error is neither printed nor
        // reported.
        if (viewModel == null) {

            return;
        }
        e.printStackTrace();
        viewModel.waitUiLiveData.setValue(false);
        ErrorUtils.paserError(viewModel.getApplication(),e,errorCallBack);
    }

    /**
     * Completion does nothing, so a source that finishes with no items triggers neither callback.
     */
    @Override
    public final void onComplete() {

    }
}
