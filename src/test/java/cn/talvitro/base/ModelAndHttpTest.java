/*
 * Checks the HTTP manager and the model layer against a local MockWebServer. Each kind of request
 * reaches the server carrying the caller's interceptor header. A download is handed on before its
 * body has fully arrived. capture parses the body into a response type and delivers it on the main
 * thread. A callback that throws reaches the error callback and clears the loading flag. Results
 * come from other threads, so the helpers poll while idling the main looper.
 */
package cn.talvitro.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.talvitro.base.observer.MyObserver;
import cn.talvitro.http.BaseHttpManager;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModelAndHttpTest {

    /** The caller's interceptor: the HTTP client is built once, by the first manager, so all share it. */
    private static final List<Interceptor> INTERCEPTORS = Collections.singletonList(chain ->
            chain.proceed(chain.request().newBuilder().header("X-Caller", "app").build()));

    /**
     * Built like the app's managers: super with the base and the interceptors, then init.
     */
    public static class ApiManager extends BaseHttpManager {
        public ApiManager(String baseUrl) {
            super(baseUrl, INTERCEPTORS);
            init();
        }
    }

    public static class ItemResponse extends BaseResponse {
        /**
         * Gson fills this from the name key in the body.
         */
        String name;
    }

    public static class ItemModel extends BaseModel {
        public ItemModel(BaseViewModel viewModel) {
            super(viewModel);
        }

        MyObserver<ItemResponse> item(Flowable<ResponseBody> source) {
            return capture(source, ItemResponse.class);
        }
    }

    /**
     * JUnit makes one instance per test method, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private final BaseViewModel viewModel = new BaseViewModel(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    private ApiManager manager() {
        // Roots the manager at the server; the requests below still pass full addresses.
        return new ApiManager(server.url("/").toString());
    }

    /**
     * Polls up to 500 times at 10 ms each, about 5 seconds, running queued main-thread tasks every
     * time so that results posted to the main looper arrive; fails if the condition never holds.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String await(Flowable<ResponseBody> call) throws Exception {
        // test() subscribes at once; the value or error may arrive on another thread, hence the
        // polling.
        TestSubscriber<ResponseBody> subscriber = call.test();
        idleUntil(() -> subscriber.valueCount() > 0 || subscriber.errorCount() > 0);
        subscriber.assertNoErrors();
        return subscriber.values().get(0).string();
    }

    private RecordedRequest next() throws InterruptedException {
        // takeRequest blocks until the server has received a request, and the header check proves
        // the shared interceptor ran on this call.
        RecordedRequest request = server.takeRequest();
        assertEquals("app", request.getHeader("X-Caller"));
        return request;
    }

    @Test
    public void managerSendsEachKindOfRequest() throws Exception {
        // The six answers are served in order, one for each request below.
        for (int i = 0; i < 6; i++) {
            server.enqueue(new MockResponse().setBody("answer" + i));
        }
        ApiManager manager = manager();
        String url = server.url("/api").toString();

        assertEquals("answer0", await(manager.get(url)));
        RecordedRequest request = next();
        assertEquals("GET /api", request.getMethod() + " " + request.getPath());
        // The one-argument get sends no Authorization header; the two-argument form puts its first
        // argument there.
        assertNull(request.getHeader("Authorization"));

        assertEquals("answer1", await(manager.get("Bearer t0k3n", url)));
        assertEquals("Bearer t0k3n", next().getHeader("Authorization"));

        assertEquals("answer2", await(manager.post(url, "{\"a\":1}")));
        request = next();
        // A string body is sent as JSON, and getBody with text/plain adds the UTF-8 charset in the
        // same way.
        assertEquals("POST application/json; charset=utf-8 {\"a\":1}",
                request.getMethod() + " " + request.getHeader("Content-Type") + " " + request.getBody().readUtf8());

        assertEquals("answer3", await(manager.post(url, manager.getBody("text/plain", "plain"))));
        request = next();
        assertEquals("text/plain; charset=utf-8 plain", request.getHeader("Content-Type") + " " + request.getBody().readUtf8());

        assertEquals("answer4", await(manager.getBaseHttpService().downloadFile(url)));
        assertEquals("GET", next().getMethod());

        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "a.txt",
                RequestBody.create(MediaType.parse("text/plain"), "file body"));
        // uploadFiles sends the part as multipart form data carrying its file name and content.
        assertEquals("answer5", await(manager.getBaseHttpService().uploadFiles(url, file)));
        request = next();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("filename=\"a.txt\"") && body.contains("file body"));
    }

    @Test
    public void downloadHandsOnTheBodyBeforeItHasAllArrived() {
        // The connection drops halfway through the body: only a download that reads the whole body
        // before handing it on fails here.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[64 * 1024]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        // The checks run right after subscribing, so without applySchedulers the body arrives
        // synchronously on the test thread.
        manager().getBaseHttpService().downloadFile(server.url("/app.apk").toString()).test()
                .assertNoErrors().assertValueCount(1);
    }

    @Test
    public void modelParsesTheBodyAndHandsTheFirstItemToTheMainThread() throws Exception {
        // getModel builds the model with this view model passed in; a model class without such a
        // constructor gives null.
        ItemModel model = viewModel.getModel(ItemModel.class);
        assertSame(viewModel, model.viewModel);
        assertNull(viewModel.getModel(NoViewModelConstructor.class));

        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"name\":\"第一\"}"));
        List<ItemResponse> items = new ArrayList<>();
        List<Boolean> onMain = new ArrayList<>();
        // The parsed item reaches the callback set on the returned observer.
        model.item(manager().get(server.url("/item").toString())).setCallBack(item -> {
            items.add(item);
            onMain.add(Looper.myLooper() == Looper.getMainLooper());
        });
        idleUntil(() -> !items.isEmpty());
        assertEquals("第一 0 ok", items.get(0).name + " " + items.get(0).getResult() + " " + items.get(0).getReason());
        assertTrue(onMain.get(0));
    }

    public static class NoViewModelConstructor extends BaseModel {
        /**
         * Used only to show that getModel returns null for a model it cannot build.
         */
        NoViewModelConstructor() {
            super(null);
        }
    }

    @Test
    public void callbackThatThrowsReachesTheErrorCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"x\"}"));
        // Loading is shown first, so the last check proves the error path clears it.
        viewModel.showLoadingDialog();
        List<String> errors = new ArrayList<>();
        viewModel.getModel(ItemModel.class).item(manager().get(server.url("/item").toString()))
                .setErrorCallBack((code, msg) -> errors.add(code + " " + msg))
                .setCallBack(item -> {
                    throw new IOException("disk full");
                });
        idleUntil(() -> !errors.isEmpty());
        // The IOException thrown by the callback maps like a network IOException: -1 with the
        // no-network text.
        assertEquals("-1 没有网络，请检查网络连接", errors.get(0));
        assertFalse(viewModel.waitUiLiveData.getValue());
    }
}
