/*
 * Fetches the version check through the base model. checkVersion sends a GET to the static
 * address, and capture parses the answer into the given type, which arrives through the returned
 * observer.
 */
package com.zy.bfz.update;

import cn.talvitro.base.BaseModel;
import cn.talvitro.base.BaseViewModel;
import cn.talvitro.base.observer.MyObserver;

public class UpdateModel extends BaseModel {
    /**
     * The full address of the version check. The app sets it before checkVersion runs.
     */
    public static String checkVersionUrl;

    public UpdateModel(BaseViewModel viewModel) {
        super(viewModel);
    }

    public <T> MyObserver<T> checkVersion(Class<T> clazz) {
        return capture(new UpdateHttpManager(checkVersionUrl).get(checkVersionUrl), clazz);
    }
}
