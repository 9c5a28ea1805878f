/*
 * Wires ClassManageEmptyFragment to its inflated view. The constructor finds the required
 * tv_join_class view in source and gives it a debouncing click listener that calls
 * onClick_joinClass. unbind detaches that listener and drops both references.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ClassManageEmptyFragment_ViewBinding implements Unbinder {
  private ClassManageEmptyFragment target;

  private View tvJoinClassView;

  @UiThread
  public ClassManageEmptyFragment_ViewBinding(final ClassManageEmptyFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_join_class, "method 'onClick_joinClass'");
    tvJoinClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_joinClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call finds target null and throws instead of touching a
    // released view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvJoinClassView.setOnClickListener(null);
    tvJoinClassView = null;
  }
}
