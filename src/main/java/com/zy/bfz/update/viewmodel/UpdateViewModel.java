package com.zy.bfz.update.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import cn.talvitro.base.BaseViewModel;

import com.zy.bfz.update.UpdateManager;
import com.zy.bfz.update.UpdateModel;
import com.zy.bfz.update.response.CheckVersionResponse;

public class UpdateViewModel extends BaseViewModel {


    public MutableLiveData<CheckVersionResponse> checkVersionLiveData = new MutableLiveData<>();
    private final UpdateModel updateModel = getModel(UpdateModel.class);

    UpdateManager updateManager;

    public UpdateViewModel(Application application) {
        super(application);
    }

    public void initUpdateManager(Activity activity) {
        Log.e("initUpdateManager", "initUpdateManager ");
        // Only the first call builds the manager; later calls keep the Activity passed first and
        // ignore their argument.
        if (updateManager != null) return;
        updateManager = new UpdateManager(activity);
    }


    public void checkVersion() {
        // initUpdateManager must have run before the response arrives, since updateManager is used
        // without a null check.
        updateModel.checkVersion(CheckVersionResponse.class).setCallBack(response -> {
            updateManager.checkVersion(response.getVersion(), response.getDownloadUrl(), "");
        });
    }
}
