/*
 * Checks how ErrorUtils.paserError maps each failure to a code and a message. The result goes
 * through the callback when one is given, and shows as a toast when none is. MyObserver uses the
 * same mapping and also clears the view model's loading flag. HTTP errors are built from a raw
 * okhttp response with a chosen status and JSON body.
 */
package cn.talvitro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.NetworkOnMainThreadException;

import cn.talvitro.base.observer.MyObserver;

import io.reactivex.Flowable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Response.error makes the body the error body of a failed response with the given status.
     */
    private static HttpException http(int code, String body) {
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("status")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build();
        return new HttpException(Response.error(ResponseBody.create(MediaType.parse("application/json"), body), raw));
    }

    /**
     * Runs one error through the callback path and returns the first code and message. It also
     * asserts that no toast was shown, so the callback takes the toast's place.
     */
    private String mapped(Throwable e) {
        List<String> seen = new ArrayList<>();
        ErrorUtils.paserError(context, e, (code, msg) -> seen.add(code + " " + msg));
        assertEquals(0, ShadowToast.shownToastCount());
        return seen.get(0);
    }

    @Test
    public void eachErrorMapsToItsMessageAndCode() {
        // 502 ignores the body and gives -1 with a server-error text. 404 passes the body's
        // message with the real status.
        assertEquals("-1 服务器错误", mapped(http(502, "{\"message\":\"网关\"}")));
        assertEquals("404 找不到用户", mapped(http(404, "{\"message\":\"找不到用户\"}")));
        // Without a message field, or without JSON at all, the text is a parameter error ending in
        // the status.
        assertEquals("400 请求参数错误。400", mapped(http(400, "{\"error\":\"bad\"}")));
        assertEquals("422 请求参数错误。422", mapped(http(422, "not json")));
        // Each network exception maps to -1 with its own text, and any other runtime error maps to
        // a general one.
        assertEquals("-1 服务器响应超时", mapped(new SocketTimeoutException()));
        assertEquals("-1 网络连接异常，请检查网络", mapped(new ConnectException()));
        assertEquals("-1 无网络，请检查网络连接", mapped(new UnknownHostException()));
        assertEquals("-1 未知的服务器错误", mapped(new UnknownServiceException()));
        assertEquals("-1 没有网络，请检查网络连接", mapped(new IOException()));
        assertEquals("-1 主线程不能网络请求", mapped(new NetworkOnMainThreadException()));
        assertEquals("-1 运行时错误", mapped(new IllegalStateException()));
    }

    @Test
    public void withoutCallbackTheErrorIsToasted() {
        ErrorUtils.paserError(context, new ConnectException(), null);
        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast());
        // 401 shows a fixed text instead of the body's message, and an empty message gets a
        // generic network text.
        ErrorUtils.paserError(context, http(401, "{\"message\":\"令牌过期\"}"), null);
        assertEquals("系统异常，请联系客服", ShadowToast.getTextOfLatestToast());
        ErrorUtils.paserError(context, http(400, "{\"message\":\"\"}"), null);
        assertEquals("网络链接异常，请稍后尝试", ShadowToast.getTextOfLatestToast());
        // These four codes show nothing: the count stays at the 3 toasts from the calls above.
        for (int code : new int[]{101, 112, 123, 403}) {
            ErrorUtils.paserError(context, http(code, "{\"message\":\"静默\"}"), null);
        }
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void observerErrorClearsTheLoadingFlag() {
        BaseViewModel viewModel = new BaseViewModel(RuntimeEnvironment.getApplication());
        // The flag is set first, so the check proves the error path clears it.
        viewModel.showLoadingDialog();
        List<String> seen = new ArrayList<>();
        // Flowable.error signals onError during subscribe, so the results can be read straight
        // away.
        Flowable.<String>error(new UnknownHostException()).subscribe(
                new MyObserver<>(viewModel, null, (code, msg) -> seen.add(code + " " + msg)));
        assertFalse(viewModel.waitUiLiveData.getValue());
        assertEquals("[-1 无网络，请检查网络连接]", seen.toString());
    }
}
