/*
 * Connects MineEditRoleFragment to its layout: the constructor fills both RadioButton fields and
 * wires the back and commit clicks, and unbind clears them again. unbind may run only once.
 */
package site.teltevex.mx.stu.activity.mine;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

/**
 * Binds the two role buttons and the back and commit clicks of MineEditRoleFragment.
 */
public class MineEditRoleFragment_ViewBinding implements Unbinder {
  private MineEditRoleFragment target;

  private View viewBack;

  private View viewCommit;

  public MineEditRoleFragment_ViewBinding(final MineEditRoleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not a RadioButton; the quoted text
    // names the field in that error.
    target.rb_student = Utils.findRequiredViewAsType(source, R.id.rb_student, "field 'rb_student'", RadioButton.class);
    target.rb_patriarch = Utils.findRequiredViewAsType(source, R.id.rb_patriarch, "field 'rb_patriarch'", RadioButton.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    viewCommit = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick_commit'");
    // DebouncingOnClickListener drops a second click that arrives too soon, so a double tap sends
    // one role change.
    viewCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_commit();
      }
    });
  }

  @Override
  public void unbind() {
    MineEditRoleFragment target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_student = null;
    target.rb_patriarch = null;

    // Listeners are cleared so the views keep no path back to the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
