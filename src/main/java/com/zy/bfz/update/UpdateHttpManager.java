/*
 * Wraps the shared HTTP manager for the update code: the base is only the scheme and host of the
 * address given, and each request passes its own full address.
 */
package com.zy.bfz.update;

import cn.talvitro.http.BaseHttpManager;

import io.reactivex.Flowable;

import okhttp3.HttpUrl;

/**
 * The update check's HTTP manager. Its base is the root of the address it is given; requests
 * pass full addresses.
 */
class UpdateHttpManager extends BaseHttpManager {

    UpdateHttpManager(String url) {
        // HttpUrl.get throws on an address it cannot parse, so a bad address fails when the
        // manager is built.
        super(HttpUrl.get(url).resolve("/").toString(), null);
        init();
    }

    /** Opens the base class's thread rule to UpdateManager, whose download writes before it. */
    @Override
    public <T> Flowable<T> applySchedulers(Flowable<T> observable) {
        return super.applySchedulers(observable);
    }
}
