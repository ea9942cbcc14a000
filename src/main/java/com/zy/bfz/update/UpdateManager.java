/*
 * Shows a dialog when the offered version is newer than the installed one; confirming it downloads
 * the APK into the app's files directory behind a progress dialog, then hands the file to the
 * system installer. checkVersion compares the versions, download builds the request and the
 * progress dialog, write streams the body to disk while sending percentages, and install opens the
 * finished file. The activity given at construction is used for every dialog, file path and
 * intent.
 */
package com.zy.bfz.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import cn.talvitro.base.ErrorUtils;
import cn.talvitro.res.R;
import cn.talvitro.res.databinding.DialogProgressLayoutBinding;
import cn.talvitro.res.view.CommonDialog;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Offers a newer version of the app, downloads its APK with progress and opens the installer.
 */
public class UpdateManager {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    private final Activity activity;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void checkVersion(String version, String downloadUrl, String message) {
        // An installed version that cannot be read counts as 0, so any offered version above 0
        // brings up the dialog.
        if (!isNewer(version, installedVersion())) {
            return;
        }
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("发现新版本 " + version);
        dialog.setMessage(message);
        dialog.setOnDefineClick(v -> download(downloadUrl));
        dialog.show();
    }

    private String installedVersion() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * Compares dotted numbers part by part; a missing part counts as 0, so 1.10 is newer than 1.9.
     */
    private static boolean isNewer(String version, String installed) {
        // split takes a regular expression, hence the escaped dot; every part must be digits,
        // because Integer.parseInt throws on anything else.
        String[] offered = version.split("\\.");
        String[] current = installed.split("\\.");
        // For 1.2 against 1.3, the first parts match and 2 < 3 returns false; for 2.0 against 2,
        // the missing part counts as 0, the loop ends, and the method returns false.
        for (int i = 0; i < Math.max(offered.length, current.length); i++) {
            int a = i < offered.length ? Integer.parseInt(offered[i].trim()) : 0;
            int b = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private void download(String url) {
        DialogProgressLayoutBinding binding = DialogProgressLayoutBinding.inflate(activity.getLayoutInflater());
        Dialog progressDialog = new Dialog(activity, R.style.dialogstyle);
        progressDialog.setContentView(binding.getRoot());
        // The dialog cannot be cancelled by the back key, so the cancel button is the only way
        // out, and that button also stops the download.
        progressDialog.setCancelable(false);
        // Every download writes to the same path, so a new download overwrites the last one.
        File file = new File(activity.getFilesDir(), "apk/update.apk");
        // The body is written on the io thread; progress (0-100) and the end reach the main thread.
        UpdateHttpManager manager = new UpdateHttpManager(url);
        // The service emits the response body once, and flatMap turns it into write's stream of
        // percentages. Each percentage sets the bar. On an error, the dialog closes and ErrorUtils
        // gets no callback, so the error shows as a toast. On completion, the dialog closes and
        // the installer opens.
        Disposable download = manager.applySchedulers(manager.getBaseHttpService().downloadFile(url)
                .flatMap(body -> write(body, file)))
                .subscribe(binding.pbDialogProgress::setProgress, e -> {
                    progressDialog.dismiss();
                    ErrorUtils.paserError(activity, e, null);
                }, () -> {
                    progressDialog.dismiss();
                    install(file);
                });
        binding.btnDialogProgresstCancel.setOnClickListener(v -> {
            // Disposing sets the emitter's cancelled flag, so write's loop stops at its next check
            // and deletes the partial file.
            download.dispose();
            progressDialog.dismiss();
        });
        progressDialog.show();
    }

    private static Flowable<Integer> write(ResponseBody body, File file) {
        // LATEST keeps only the newest percentage when the main thread falls behind, so the bar
        // can skip values but still ends on the last one sent.
        return Flowable.create(emitter -> {
            file.getParentFile().mkdirs();
            // contentLength is -1 when the server sends no length; in that case no percentage is
            // emitted, and the bar stays where it is until completion.
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                // The cancelled flag is checked before each read, so a dispose stops the copy
                // after at most one more 8192-byte buffer.
                for (int n; !emitter.isCancelled() && (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        // 4096 of 8192 bytes gives 409600 / 8192 = 50; multiplying before
                        // dividing, in long, keeps early small steps from rounding down to 0.
                        emitter.onNext((int) (done * 100 / total));
                    }
                }
            } catch (IOException e) {
                // Ends the download as failed; after a cancel the error is dropped.
                emitter.tryOnError(e);
            }
            if (emitter.isCancelled()) {
                // A stopped or failed download leaves no partial APK behind.
                file.delete();
            } else {
                // Completion is sent only after try-with-resources has closed both streams, so
                // install always receives a fully written file.
                emitter.onComplete();
            }
        }, BackpressureStrategy.LATEST);
    }

    private void install(File file) {
        // Android 7 and later open no file:// address in another app: the installer gets a content
        // address from the FileProvider that the manifest declares.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_TYPE);
        // The read grant lets the installer open the content address, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
