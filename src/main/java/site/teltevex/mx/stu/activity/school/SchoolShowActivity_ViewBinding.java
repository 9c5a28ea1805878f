/*
 * Binds SchoolShowActivity to its views. The constructor finds the refresh layout and the list in
 * a root view, writes them into the activity's fields, and hooks the back view to onClick_back.
 * unbind reverses all of this and throws if it is called a second time.
 */
package site.teltevex.mx.stu.activity.school;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class SchoolShowActivity_ViewBinding implements Unbinder {
  private SchoolShowActivity target;

  private View viewBack;

  public SchoolShowActivity_ViewBinding(SchoolShowActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public SchoolShowActivity_ViewBinding(final SchoolShowActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeats, before
    // onClick_back is called.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
  }

  @Override
  public void unbind() {
    SchoolShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    // The listener captures target, so removing it drops the view's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
