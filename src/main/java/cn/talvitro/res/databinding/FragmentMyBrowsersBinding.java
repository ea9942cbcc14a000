/*
 * Binds the fragment_my_browsers tree to a typed WebView field. inflate creates the tree
 * unattached and hands it to bind, which finds the WebView or throws naming its ID.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class FragmentMyBrowsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView homeWebView;

  private FragmentMyBrowsersBinding(@NonNull LinearLayout rootView, @NonNull WebView homeWebView) {
    this.rootView = rootView;
    this.homeWebView = homeWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBrowsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBrowsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes layout params without attaching; attachment follows only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_my_browsers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBrowsersBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set, so the code after the block reports which ID was
    // absent.
    missingId: {
      id = R.id.home_webView;
      WebView homeWebView = rootView.findViewById(id);
      if (homeWebView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new FragmentMyBrowsersBinding((LinearLayout) rootView, homeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
