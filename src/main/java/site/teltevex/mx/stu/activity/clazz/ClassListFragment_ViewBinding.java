/*
 * Connects a ClassListFragment to its view by storing the RecyclerView into the fragment. Taps on
 * the join-class view are forwarded to onClick_joinClass. unbind() clears both and throws if
 * called twice.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ClassListFragment_ViewBinding implements Unbinder {
  private ClassListFragment target;

  private View tvJoinClassView;

  /**
   * Uses the fragment's root view as the search root; each id must exist under it or the lookup
   * throws.
   */
  public ClassListFragment_ViewBinding(final ClassListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
  public void unbind() {
    ClassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Detaching the listener drops the reference it holds to the fragment.
    tvJoinClassView.setOnClickListener(null);
    tvJoinClassView = null;
  }
}
