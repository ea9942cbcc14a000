/*
 * Binds the base_activity layout: inflate creates the view, then bind finds the include_title
 * child, wraps it in an IncludeTitleBinding and returns a holder whose root and llBaseRootLayout
 * are the same LinearLayout. A missing child ends in a NullPointerException naming its resource.
 */
package cn.talvitro.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.base.R;

public final class BaseActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llBaseRootLayout;

  private BaseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout llBaseRootLayout) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.llBaseRootLayout = llBaseRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching; attaching
    // happens below only on request, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.base_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseActivityBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id on the view that was not found, so the message after it
    // names that view, e.g. "Missing required view with ID: <package>:id/include_title".
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      LinearLayout llBaseRootLayout = (LinearLayout) rootView;

      return new BaseActivityBinding((LinearLayout) rootView, binding_includeTitle,
          llBaseRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
