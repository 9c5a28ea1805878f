/*
 * Binds ClassScheduleActivity's views. The one-argument constructor uses the window's decor view
 * as the search root. The other constructor fills pinchImageView and ll_empty with required views
 * of the stated types and gives iv_back a debouncing click listener that calls onClick_back.
 * unbind clears these fields and the listener so the activity no longer holds the views.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.view.PinchImageView;

public class ClassScheduleActivity_ViewBinding implements Unbinder {
  private ClassScheduleActivity target;

  private View ivBackView;

  @UiThread
  public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target) {
    // Searching from the decor view covers every view in the activity's window, including the
    // content set from the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassScheduleActivity_ViewBinding(final ClassScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.pinchImageView = Utils.findRequiredViewAsType(source, R.id.pinchImageView, "field 'pinchImageView'", PinchImageView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassScheduleActivity target = this.target;
    // A second call throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means any later use of pinchImageView or ll_empty in the activity sees
    // null rather than a detached view.
    target.pinchImageView = null;
    target.ll_empty = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
