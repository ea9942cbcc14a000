/*
 * Keeps one loading dialog for the whole process in a static field. Show builds and shows a dialog
 * only when none is showing, and Cancel dismisses it and clears the field, so every Show should be
 * paired with a Cancel.
 */
package cn.hrbct.manager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import cn.talvitro.res.R;
import cn.talvitro.res.databinding.LoadingDialogBinding;

/**
 * The library's loading dialog (loading_dialog layout). At most one shows at a time.
 */
public final class WaitUI {
    private static Dialog dialog;

    private WaitUI() {
    }

    public static void Show(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        // If the last dialog was closed some other way, such as by the back key, isShowing is
        // false and a fresh dialog replaces it here.
        dialog = new Dialog(context, R.style.dialogstyle);
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    public static void Cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Drops the reference so that the screen the dialog was shown on can be collected.
        dialog = null;
    }
}
