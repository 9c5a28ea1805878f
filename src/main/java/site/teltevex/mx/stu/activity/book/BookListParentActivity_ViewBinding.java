/*
 * Connects BookListParentActivity's list and refresh views and its back button to the activity's
 * layout. The one-argument constructor searches the window's decor view. The two-argument one
 * looks up each id, fails at once if a view is missing or of the wrong type, and routes
 * back-button clicks through a debouncing listener to onClick_back. ivBackView is kept so unbind
 * can remove that listener; unbind nulls the fields and throws if called twice.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class BookListParentActivity_ViewBinding implements Unbinder {
  private BookListParentActivity target;

  private View ivBackView;

  public BookListParentActivity_ViewBinding(BookListParentActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public BookListParentActivity_ViewBinding(BookListParentActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_back();
      }
    });
  }

  @Override
  public void unbind() {
    BookListParentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
