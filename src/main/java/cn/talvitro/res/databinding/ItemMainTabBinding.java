/*
 * Binds the item_main_tab tree to a typed field for its content text view. inflate builds the
 * tree, adds it to a parent only if asked, and hands it to bind, which returns an instance only
 * when the text view is found.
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

public final class ItemMainTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMainTabItemContent;

  private ItemMainTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMainTabItemContent) {
    this.rootView = rootView;
    this.tvMainTabItemContent = tvMainTabItemContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still gives the root
    // matching layout params.
    View root = inflater.inflate(R.layout.item_main_tab, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainTabBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the block by break means the lookup failed, and id still holds
    // R.id.tv_main_tab_item_content for the message.
    missingId: {
      id = R.id.tv_main_tab_item_content;
      TextView tvMainTabItemContent = rootView.findViewById(id);
      if (tvMainTabItemContent == null) {
        break missingId;
      }

      return new ItemMainTabBinding((LinearLayout) rootView, tvMainTabItemContent);
    }
    // getResourceName gives the ID's full resource name, so the exception text is readable rather
    // than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
