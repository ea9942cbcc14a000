/*
 * Base view model that screens observe: it holds three LiveData values for the wait dialog,
 * closing and toast text, and its show, hide and finish methods set them. It also builds BaseModel
 * subclasses that point back to it.
 */
package cn.talvitro.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.reflect.Constructor;

public class BaseViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> waitUiLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> closeLiveData = new MutableLiveData<>();
    public MutableLiveData<String> toastLiveData = new MutableLiveData<>();



    public BaseViewModel(@NonNull Application application) {
        super(application);
        // Observers get these values as soon as they start: false hides the dialog and does not
        // close, and the empty toast is skipped. setValue must run on the main thread, so the
        // model must be created there.
        closeLiveData.setValue(false);
        waitUiLiveData.setValue(false);
        toastLiveData.setValue("");
    }

    protected <T extends BaseModel> T getModel(Class<T> clazz) {
        T t = null;
        try {
            // Needs a public constructor that takes exactly a BaseViewModel; otherwise the
            // exception is printed and null is returned.
            Constructor<T> constructor = clazz.getConstructor(BaseViewModel.class);
            t = constructor.newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public void showToast(String message) {
        // Uses setValue, so callers must be on the main thread; background results have to reach
        // it first.
        toastLiveData.setValue(message);
    }

    public void showLoadingDialog() {
        waitUiLiveData.setValue(true);
    }

    public void hideLoadingDialog() {
        waitUiLiveData.setValue(false);
    }

    public void finish() {
        closeLiveData.setValue(true);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
