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
        // Each call builds the manager for the Activity it is given, so a view model kept across a
        // recreated screen offers the update on the new screen, not on the destroyed one.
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
