/*
 * Receives a failure as an integer code plus a message text.
 */
package cn.talvitro.base.callback;

public interface MyErrorCallBack {
    void onError(int code,String msg);
}
