/*
 * Wraps the mine_collect layout, whose ConstraintLayout root exposes no child views, so the
 * binding carries only the root. inflate creates the layout and bind wraps it.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class MineCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MineCollectBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mine_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectBinding bind(@NonNull View rootView) {
    // With no named children there is nothing to look up, so the only check is that a root was
    // passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a ConstraintLayout; any other view type fails with
    // ClassCastException.
    return new MineCollectBinding((ConstraintLayout) rootView);
  }
}
