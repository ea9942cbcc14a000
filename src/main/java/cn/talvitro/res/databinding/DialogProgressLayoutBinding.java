/*
 * Binds the dialog_progress_layout tree to typed fields for a cancel button, a progress bar and a
 * title text view. inflate builds the tree unattached and passes it to bind, which looks up the
 * three IDs in order and returns an instance only when all are found. A failed lookup ends in an
 * exception that names the missing ID, so a returned binding never has a null field.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class DialogProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogProgresstCancel;

  @NonNull
  public final ProgressBar pbDialogProgress;

  @NonNull
  public final TextView tvDialogProgressTitle;

  private DialogProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogProgresstCancel, @NonNull ProgressBar pbDialogProgress,
      @NonNull TextView tvDialogProgressTitle) {
    this.rootView = rootView;
    this.btnDialogProgresstCancel = btnDialogProgresstCancel;
    this.pbDialogProgress = pbDialogProgress;
    this.tvDialogProgressTitle = tvDialogProgressTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params here; attachment is done separately below.
    View root = inflater.inflate(R.layout.dialog_progress_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first absent view: if the
    // progress bar is missing, the title lookup never runs and id stays R.id.pb_dialog_progress.
    missingId: {
      id = R.id.btn_dialog_progresst_cancel;
      Button btnDialogProgresstCancel = rootView.findViewById(id);
      if (btnDialogProgresstCancel == null) {
        break missingId;
      }

      id = R.id.pb_dialog_progress;
      ProgressBar pbDialogProgress = rootView.findViewById(id);
      if (pbDialogProgress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_progress_title;
      TextView tvDialogProgressTitle = rootView.findViewById(id);
      if (tvDialogProgressTitle == null) {
        break missingId;
      }

      // Casting the root assumes a LinearLayout at the top of the layout, or ClassCastException is
      // thrown.
      return new DialogProgressLayoutBinding((LinearLayout) rootView, btnDialogProgresstCancel,
          pbDialogProgress, tvDialogProgressTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
