/*
 * Holds the two fields the update check reads from the server's answer; either one stays null when
 * the answer leaves it out.
 */
package com.zy.bfz.update.response;

import cn.talvitro.base.BaseResponse;

/**
 * The update server's answer: the newest version (dotted numbers) and where its APK is.
 */
public class CheckVersionResponse extends BaseResponse {
    private String version;
    private String downloadUrl;

    public String getVersion() {
        return version;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
