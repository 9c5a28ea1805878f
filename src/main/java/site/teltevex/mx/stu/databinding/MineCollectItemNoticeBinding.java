/*
 * Binds the mine_collect_item_notice layout, a ConstraintLayout holding a check ImageView and four
 * TextViews: notice, noticeDesc, stuClassInfo and title. inflate inflates the layout and calls
 * bind, which finds the five children by id in that order and returns a binding only when all
 * exist.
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

public final class MineCollectItemNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every field is final and set once in the constructor, so the references match the tree that
   * bind was given.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView noticeDesc;

  @NonNull
  public final TextView stuClassInfo;

  @NonNull
  public final TextView title;

  private MineCollectItemNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView check, @NonNull TextView notice, @NonNull TextView noticeDesc,
      @NonNull TextView stuClassInfo, @NonNull TextView title) {
    this.rootView = rootView;
    this.check = check;
    this.notice = notice;
    this.noticeDesc = noticeDesc;
    this.stuClassInfo = stuClassInfo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectItemNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectItemNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used by the inflater for layout params only. Attaching waits
    // until after inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mine_collect_item_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectItemNoticeBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id still on that lookup. If stuClassInfo is missing,
    // title is never searched and the exception names stuClassInfo.
    missingId: {
      id = R.id.check;
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeDesc;
      TextView noticeDesc = rootView.findViewById(id);
      if (noticeDesc == null) {
        break missingId;
      }

      id = R.id.stuClassInfo;
      TextView stuClassInfo = rootView.findViewById(id);
      if (stuClassInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MineCollectItemNoticeBinding((ConstraintLayout) rootView, check, notice,
          noticeDesc, stuClassInfo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
