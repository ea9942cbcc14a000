/*
 * Binds the section_spinner_text layout, whose root is a single TextView exposed both as the root
 * and as tvSelectionText. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class SectionSpinnerTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSelectionText;

  private SectionSpinnerTextBinding(@NonNull TextView rootView,
      @NonNull TextView tvSelectionText) {
    this.rootView = rootView;
    this.tvSelectionText = tvSelectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionSpinnerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionSpinnerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives layout params only; attaching below needs parent non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.section_spinner_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionSpinnerTextBinding bind(@NonNull View rootView) {
    // No findViewById runs here, so this check is the only rejection of a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException; tvSelectionText and rootView end up
    // as the same object.
    TextView tvSelectionText = (TextView) rootView;

    return new SectionSpinnerTextBinding((TextView) rootView, tvSelectionText);
  }
}
