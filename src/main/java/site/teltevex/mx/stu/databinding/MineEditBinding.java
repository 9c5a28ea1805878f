/*
 * Binds the mine_edit layout, whose root FrameLayout also serves as its content container. inflate
 * creates the layout and bind wraps the root without any child lookups.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class MineEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private MineEditBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineEditBinding bind(@NonNull View rootView) {
    // A null root is rejected before the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContent is the root view itself, not a child found by id, so getRoot() and flContent
    // return the same FrameLayout object.
    FrameLayout flContent = (FrameLayout) rootView;

    return new MineEditBinding((FrameLayout) rootView, flContent);
  }
}
