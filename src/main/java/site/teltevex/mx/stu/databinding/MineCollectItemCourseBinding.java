/*
 * Binds the mine_collect_item_course layout, a ConstraintLayout with an avatar ImageView and five
 * TextViews: teacherNickname, tv_grade, tv_subject, tv_title and viewNum. inflate creates the tree
 * and passes it to bind, which resolves the six children by id and constructs the binding only
 * when all are present. The three-argument inflate takes a parent so layout params come from it,
 * without attaching unless asked.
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

public final class MineCollectItemCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView teacherNickname;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvSubject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewNum;

  /**
   * Reached only from bind, after all six arguments have passed the null checks.
   */
  private MineCollectItemCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull TextView teacherNickname, @NonNull TextView tvGrade,
      @NonNull TextView tvSubject, @NonNull TextView tvTitle, @NonNull TextView viewNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.teacherNickname = teacherNickname;
    this.tvGrade = tvGrade;
    this.tvSubject = tvSubject;
    this.tvTitle = tvTitle;
    this.viewNum = viewNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineCollectItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineCollectItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item root because attachToRoot is false. addView below attaches it
    // only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_collect_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineCollectItemCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each id must match the layout's id exactly, including teacherNickname and viewNum. id
    // records the lookup underway, so a missing tv_subject, for instance, ends the search there
    // and is the name reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.teacherNickname;
      TextView teacherNickname = rootView.findViewById(id);
      if (teacherNickname == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      TextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewNum;
      TextView viewNum = rootView.findViewById(id);
      if (viewNum == null) {
        break missingId;
      }

      return new MineCollectItemCourseBinding((ConstraintLayout) rootView, avatar, teacherNickname,
          tvGrade, tvSubject, tvTitle, viewNum);
    }
    // The failing id is converted to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
