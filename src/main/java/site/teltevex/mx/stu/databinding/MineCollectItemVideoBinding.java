/*
 * Binds the mine_collect_item_video layout, a ConstraintLayout with a videoIcon ImageView and a
 * videoName TextView. Either inflate overload inflates the layout and hands the root to bind,
 * which verifies both children and wraps them with the root.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class MineCollectItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoName;

  private MineCollectItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView videoIcon, @NonNull TextView videoName) {
    this.rootView = rootView;
    this.videoIcon = videoIcon;
    this.videoName = videoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the item root that bind searches,
    // rather than the parent.
    View root = inflater.inflate(R.layout.mine_collect_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order. If videoIcon is missing, id stays at videoIcon, videoName is not
    // searched, and the message after the block names videoIcon.
    missingId: {
      id = R.id.videoIcon;
      ImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = rootView.findViewById(id);
      if (videoName == null) {
        break missingId;
      }

      return new MineCollectItemVideoBinding((ConstraintLayout) rootView, videoIcon, videoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
