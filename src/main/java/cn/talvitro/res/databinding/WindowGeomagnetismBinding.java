/*
 * Binds the window_geomagnetism tree to a typed field for its title text view. inflate creates the
 * tree unattached and hands it to bind, which returns an instance once the title is found and
 * throws naming the ID otherwise.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class WindowGeomagnetismBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWindowGeomagnetismTitle;

  private WindowGeomagnetismBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWindowGeomagnetismTitle) {
    this.rootView = rootView;
    this.tvWindowGeomagnetismTitle = tvWindowGeomagnetismTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowGeomagnetismBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowGeomagnetismBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, while a non-null parent still sets the root's
    // layout params.
    View root = inflater.inflate(R.layout.window_geomagnetism, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowGeomagnetismBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still R.id.tv_window_geomagnetism_title, which the code
    // after the block turns into a readable name.
    missingId: {
      id = R.id.tv_window_geomagnetism_title;
      TextView tvWindowGeomagnetismTitle = rootView.findViewById(id);
      if (tvWindowGeomagnetismTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new WindowGeomagnetismBinding((LinearLayout) rootView, tvWindowGeomagnetismTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
