/*
 * Receives one value per call; handling it may throw IOException.
 */
package cn.talvitro.base.callback;

import java.io.IOException;

public interface MyCallBack<T> {
    void onNext(T t) throws IOException;
}
