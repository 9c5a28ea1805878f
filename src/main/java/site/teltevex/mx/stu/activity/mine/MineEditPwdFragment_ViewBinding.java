/*
 * Connects MineEditPwdFragment to its layout: the constructor looks up the three EditTexts and the
 * two clickable views by id, and unbind releases them. The order is the constructor first, then a
 * single unbind; a second unbind throws.
 */
package site.teltevex.mx.stu.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

/**
 * Binds the three password boxes and the back and commit clicks of MineEditPwdFragment.
 */
public class MineEditPwdFragment_ViewBinding implements Unbinder {
  private MineEditPwdFragment target;

  private View viewBack;

  private View viewCommit;

  public MineEditPwdFragment_ViewBinding(final MineEditPwdFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_repeat_pwd = Utils.findRequiredViewAsType(source, R.id.et_repeat_pwd, "field 'et_repeat_pwd'", EditText.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not start two commits.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    viewCommit = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick_commit'");
    viewCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_commit();
      }
    });
  }

  @Override
  public void unbind() {
    MineEditPwdFragment target = this.target;
    // target also marks the bound state: it is null only after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_repeat_pwd = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
