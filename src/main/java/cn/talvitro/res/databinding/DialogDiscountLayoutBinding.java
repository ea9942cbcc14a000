/*
 * Binds the dialog_discount_layout tree, whose root is itself the exposed LinearLayout, so no
 * child lookup happens. Both inflate overloads end in bind, which only checks for null and casts.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class DialogDiscountLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDialogDiscountLayout;

  private DialogDiscountLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogDiscountLayout) {
    this.rootView = rootView;
    this.llDialogDiscountLayout = llDialogDiscountLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching happens below when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_discount_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountLayoutBinding bind(@NonNull View rootView) {
    // With no findViewById call in this method, this explicit check is the only place a null root
    // is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and llDialogDiscountLayout are the same object; a root that is not a LinearLayout
    // throws ClassCastException here.
    LinearLayout llDialogDiscountLayout = (LinearLayout) rootView;

    return new DialogDiscountLayoutBinding((LinearLayout) rootView, llDialogDiscountLayout);
  }
}
