/*
 * Connects a ClassJoinActivity to its layout by storing the class-number input into the activity.
 * Taps on the back and join views go to onClick_back and onClick_join through listeners that drop
 * rapid repeat clicks. unbind() clears the input field and both listeners, and it throws if run a
 * second time.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ClassJoinActivity_ViewBinding implements Unbinder {
  private ClassJoinActivity target;

  private View ivBackView;

  private View tvJoinView;

  /**
   * Searches the window's decor view, so the layout must already be set when this runs.
   */
  public ClassJoinActivity_ViewBinding(ClassJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassJoinActivity_ViewBinding(final ClassJoinActivity target, View source) {
    this.target = target;

    View view;
    target.et_class_num = Utils.findRequiredViewAsType(source, R.id.et_class_num, "field 'et_class_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick_join'");
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_join();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, which lets a later call
    // detect the already-cleared state.
    ClassJoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_class_num = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
