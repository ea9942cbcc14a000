/*
 * Base fragment that finds its view model type from its own generic argument, has the host
 * BaseActivity build an instance, and routes the model's toast, wait and close LiveData to the
 * host's toast, wait dialog and finish. Setup happens in onAttach, before the view is created, so
 * the host must be a BaseActivity whose onCreate has already run.
 */
package cn.talvitro.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *
 * Fragment基类
 */
public abstract class BaseFragment<T extends BaseViewModel> extends Fragment {

    /**
     * Holds whatever getContentView returned in the latest onCreateView.
     */
    public View mContentView = null; // 总的内容view
    public BaseActivity<T> mBaseActivity;//BaseActivity
    public T viewModel;//ViewModel

    // 子类需要复写这个方法，返回需要的mContentView
    public abstract View getContentView(LayoutInflater inflater);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mContentView = getContentView(inflater);
        return mContentView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a BaseActivity.
        mBaseActivity = (BaseActivity<T>) getActivity();
        // A separate instance from the host's own viewModel, since
        // BaseActivity.getViewModel(Class) constructs a new one.
        viewModel = getViewModel();
        setViewLiveData();
    }

    /**
     * 观察viewModel的值得改变
     */
    private void setViewLiveData() {
        if (viewModel == null) return;
        viewModel.toastLiveData.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) return;
            showToast(msg);
        });
        viewModel.waitUiLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
        });
        viewModel.closeLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                // Closing the model ends the whole host activity, not just this fragment.
                mBaseActivity.finish();
            }
        });
    }

    protected T getViewModel() {
        @SuppressWarnings("all")
        Type type = getClass().getGenericSuperclass();
        // There is no fallback here: a subclass without a direct concrete type argument throws
        // during onAttach.
        Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
        //根据泛型得到这个class,那么这个class继承BaseViewModel千真万确
        Class<T> tClass = (Class<T>) typeArguments[0];
        //从外部获取viewModel
        return mBaseActivity.getViewModel(tClass);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showToast(String message) {
        mBaseActivity.showToast(message);
    }

    public void showLoadingDialog() {
        mBaseActivity.showProgressDialog();
    }

    public void hideLoadingDialog() {
        mBaseActivity.hideLoadingDialog();
    }
}
