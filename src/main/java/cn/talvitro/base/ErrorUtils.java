/*
 * Turns a failed request's Throwable into a numeric code and a user message, then passes both to
 * the given callback or, when there is none, shows a default toast chosen by the code. The code
 * stays -1 for everything except HTTP errors below 500.
 */
package cn.talvitro.base;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.talvitro.base.callback.MyErrorCallBack;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class ErrorUtils {

    private static final String TAG = "ErrorUtils";
    private static final  int RESPONSE_FATAL_ERROR = -1;

    /**
     * 处理网络和请求过程中的异常
     *
     * @param context
     * @param e
     * @param errorCallBack
     */
    @SuppressWarnings("all")
    public static void paserError(Context context, Throwable e, MyErrorCallBack errorCallBack) {
        String mess = e.getMessage();
        // These defaults apply when no branch changes them, including UnknownServiceException and
        // checked errors outside the listed types.
        String msg = "未知的服务器错误";
        int code = RESPONSE_FATAL_ERROR;
        // Order matters: retrofit's HttpException is a RuntimeException, and the timeout, connect,
        // host and service exceptions are IOExceptions, so each is tested before its broader type.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int httpCode = httpException.code();
            mess = httpException.getMessage();
            Log.e(TAG, httpCode + "\n" + mess + "\n");
            // Server errors keep code -1, so default handling shows the fixed server message.
            if (httpCode >= 500) {
                msg = "服务器错误";
            } else {
                try {
                    // For codes below 500 the error body is read as JSON with a "message" field; a
                    // missing body, bad JSON or a missing field gives a message ending in the HTTP
                    // code. Example: 404 with {"message":"not found"} gives code 404 and msg "not
                    // found".
                    ResponseBody body = httpException.response().errorBody();
                    JSONObject jsonObject = new JSONObject(body.string());
                    msg = jsonObject.getString("message");
                    Log.e("baseError", httpCode + "\n" + msg + "\n" + jsonObject.toString());
                } catch (Exception exception) {
                    exception.printStackTrace();
                    msg = "请求参数错误。" + httpCode;
                }
                code = httpCode;
            }
        } else if (e instanceof SocketTimeoutException) {
            msg = "服务器响应超时";
        } else if (e instanceof ConnectException) {
            msg = "网络连接异常，请检查网络";
        } else if (e instanceof UnknownHostException) {
            msg = "无网络，请检查网络连接";
        } else if (e instanceof UnknownServiceException) {
        } else if (e instanceof IOException) {
            msg = "没有网络，请检查网络连接";
        } else if (e instanceof NetworkOnMainThreadException) {
            msg = "主线程不能网络请求";
        } else if (e instanceof RuntimeException) {
            e.printStackTrace();
            msg = "运行时错误";
        }

        if (errorCallBack == null) {
            // 默认处理
            disposeErrorCode(context, msg, code);
        } else {
            // 用户接口处理
            errorCallBack.onError(code, msg);
        }

    }

    /**
     * 默认的错误处理
     *
     * @param context
     * @param msg
     * @param code
     */
    private static void disposeErrorCode(Context context, String msg, int code) {

        // 101, 112, 123 and 403 show nothing, 401 shows a fixed system-error toast, and every
        // other code, including -1, shows msg.
        switch (code) {
            case 101:
            case 112:
            case 123:
                // 不做处理
                break;
            case 401:
                if (context != null) {
                    Toast.makeText(context, "系统异常，请联系客服", Toast.LENGTH_SHORT).show();
                }
                break;
            case 403:
                // 不做处理
                break;
            default:
                if (context != null) {
                    try {
                        // The fallback text appears only when msg is empty, which happens only
                        // when the server's message field is empty.
                        Toast.makeText(context, TextUtils.isEmpty(msg) ? "网络链接异常，请稍后尝试" : msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

    }

}
