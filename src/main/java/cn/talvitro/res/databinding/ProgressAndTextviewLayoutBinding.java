/*
 * Binds the progress_and_textview_layout tree to typed fields for a progress bar and a text view.
 * inflate builds the tree unattached and passes it to bind. bind looks up the progress bar and
 * then the text view, and returns an instance only when both are present. A missing view ends in
 * an exception naming its ID.
 */
package cn.talvitro.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.talvitro.res.R;

public final class ProgressAndTextviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar uploadPlateProgress;

  @NonNull
  public final TextView uploadPlateTextview;

  private ProgressAndTextviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar uploadPlateProgress, @NonNull TextView uploadPlateTextview) {
    this.rootView = rootView;
    this.uploadPlateProgress = uploadPlateProgress;
    this.uploadPlateTextview = uploadPlateTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressAndTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressAndTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends layout params without attaching; the step below attaches only when
    // asked.
    View root = inflater.inflate(R.layout.progress_and_textview_layout, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressAndTextviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null: if the progress bar is missing, id
    // stays R.id.upload_plate_progress and the text view is never looked up.
    missingId: {
      id = R.id.upload_plate_progress;
      ProgressBar uploadPlateProgress = rootView.findViewById(id);
      if (uploadPlateProgress == null) {
        break missingId;
      }

      id = R.id.upload_plate_textview;
      TextView uploadPlateTextview = rootView.findViewById(id);
      if (uploadPlateTextview == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a LinearLayout, or ClassCastException is
      // thrown.
      return new ProgressAndTextviewLayoutBinding((LinearLayout) rootView, uploadPlateProgress,
          uploadPlateTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
