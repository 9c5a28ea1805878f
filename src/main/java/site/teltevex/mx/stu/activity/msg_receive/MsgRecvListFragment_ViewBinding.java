/*
 * Connects a MsgRecvListFragment to its layout. The constructor finds the refresh layout and the
 * list by id in the given root view and stores them in the fragment's fields. unbind sets those
 * fields back to null, and it may run only once per binding.
 */
package site.teltevex.mx.stu.activity.msg_receive;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class MsgRecvListFragment_ViewBinding implements Unbinder {
  private MsgRecvListFragment target;

  public MsgRecvListFragment_ViewBinding(MsgRecvListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a wrong layout fails here rather than at first use.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgRecvListFragment target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
