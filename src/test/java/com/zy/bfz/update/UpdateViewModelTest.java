/*
 * Drives the update flow against a MockWebServer: the version check, the offer dialog, the APK
 * download with its progress dialog, and the install Intent. Each served version JSON points its
 * downloadUrl at the same server's /app.apk, so responses are queued check first and file second.
 * Most tests swap the io scheduler for trampoline and idle the main looper to run the flow in
 * step; the cancel test keeps real threads and polls instead.
 */
package com.zy.bfz.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ProgressBar;

import cn.talvitro.base.BaseActivity;
import cn.talvitro.res.R;
import cn.talvitro.res.view.CommonDialog;

import com.zy.bfz.update.viewmodel.UpdateViewModel;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateViewModelTest {

    /**
     * Calls initUpdateManager only after super.onCreate, which it relies on to have set viewModel.
     */
    public static class AppActivity extends BaseActivity<UpdateViewModel> {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            viewModel.initUpdateManager(this);
        }
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * 64 KiB holding i mod 256 through the byte cast, so the saved file can be compared byte for
     * byte.
     */
    private final byte[] apk = new byte[64 * 1024];
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The field is static, so each test's new server port replaces the previous one.
        UpdateModel.checkVersionUrl = server.url("/version").toString();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
    }

    @After
    public void tearDown() throws Exception {
        // Undoes requestsInline so the scheduler swap never carries over into the next test.
        RxJavaPlugins.reset();
        server.shutdown();
    }

    private void serveVersion(String version) {
        server.enqueue(new MockResponse().setBody("{\"version\":\"" + version + "\",\"downloadUrl\":\""
                + server.url("/app.apk") + "\"}"));
    }

    /** Runs the requests on the calling thread; what they post to the main thread runs on idle. */
    private static void requestsInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File apkFile() {
        return new File(activity.getFilesDir(), "apk/update.apk");
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        requestsInline();
        serveVersion("1.1");
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        activity.viewModel.checkVersion();
        idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof CommonDialog && offer.isShowing());

        // Accepting the offer starts the download, which under trampoline finishes within this
        // idle.
        offer.findViewById(R.id.btn_dialog_define).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog ends at 100 and is dismissed once the file is complete.
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.pb_dialog_progress)).getProgress());
        assertFalse(progress.isShowing());
        assertEquals("/version", server.takeRequest().getPath());
        assertEquals("/app.apk", server.takeRequest().getPath());

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        // The installer gets a content URI under the cn.talvitro.base.fileprovider authority for
        // the same apk/update.apk file that apkFile reads.
        assertEquals("content://cn.talvitro.base.fileprovider/apk/update.apk", intent.getDataString());
        assertArrayEquals(apk, Okio.buffer(Okio.source(apkFile())).readByteArray());
    }

    @Test
    public void onlyANewerVersionIsOffered() {
        requestsInline();
        // Installed 1.9: an equal 1.9 is not offered and makes only the check request, while 1.10
        // is offered, so parts compare as numbers, not as strings.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .versionName = "1.9";
        serveVersion("1.9");
        activity.viewModel.checkVersion();
        idle();
        assertEquals(1, server.getRequestCount());
        assertNull(ShadowDialog.getLatestDialog());

        serveVersion("1.10");
        activity.viewModel.checkVersion();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aViewModelKeptAcrossARecreatedScreenOffersOnTheNewScreen() {
        requestsInline();
        UpdateViewModel viewModel = activity.viewModel;
        // After initUpdateManager gets the new screen, the offer must be built on it and not on
        // the finished first activity; the dialog's context wraps that activity.
        AppActivity recreated = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.finish();
        viewModel.initUpdateManager(recreated);
        serveVersion("1.1");
        viewModel.checkVersion();
        idle();
        assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        serveVersion("2.0");
        // 64 KiB at 4096 bytes per 100 ms takes about 1.6 s, leaving time to cancel mid-download.
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(4096, 100, TimeUnit.MILLISECONDS));
        activity.viewModel.checkVersion();
        // The check runs on a real io thread, so this polls for up to 5 s until the offer appears.
        for (int i = 0; i < 500 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_define).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Blocks until both the check and the APK request have reached the server, so the cancel
        // below hits a download that has started.
        server.takeRequest();
        server.takeRequest();
        progress.findViewById(R.id.btn_dialog_progresst_cancel).performClick();
        assertFalse(progress.isShowing());
        // Longer than the whole throttled body takes, so a download that went on would be done.
        Thread.sleep(2000);
        idle();
        assertFalse(apkFile().exists());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedCheckReachesErrorUtils() {
        requestsInline();
        // A 500 on the check ends in the 服务器错误 toast and no offer.
        server.enqueue(new MockResponse().setResponseCode(500));
        activity.viewModel.checkVersion();
        idle();
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
