/*
 * Binds the dialog_common_layout tree to typed fields for its two buttons and two text views.
 * inflate creates the tree without attaching it and hands it to bind, which can also take a tree
 * built elsewhere. bind checks the four IDs in a fixed order and either returns a full instance or
 * throws, so no instance ever holds a null view.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class DialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogDefine;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogCommonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogDefine,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogDefine = btnDialogDefine;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent shape the layout params while the
    // choice to attach stays with attachToParent.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found, and later IDs are not checked.
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = rootView.findViewById(id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_define;
      Button btnDialogDefine = rootView.findViewById(id);
      if (btnDialogDefine == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DialogCommonLayoutBinding((ConstraintLayout) rootView, btnDialogCancel,
          btnDialogDefine, tvDialogMessage, tvDialogTitle);
    }
    // getResourceName turns the int ID into its full resource name so the exception text names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
