/*
 * A Butter Knife binding for MineEditNameFragment. It finds the name field and wires the back and
 * commit views to onClick_back and onClick_commit with debounced listeners. unbind clears the
 * field and listeners, and throws if called again.
 */
package site.teltevex.mx.stu.activity.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class MineEditNameFragment_ViewBinding implements Unbinder {
  private MineEditNameFragment target;

  private View ivBackView;

  private View tvCommitView;

  @UiThread
  public MineEditNameFragment_ViewBinding(final MineEditNameFragment target, View source) {
    this.target = target;

    View view;
    // Throws if et_name is missing from the layout or is not an EditText.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick_commit'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEditNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
