/*
 * Finds LessonFragment's refresh layout and list by id in the fragment's root view and writes them
 * into its fields, then sets them back to null on unbind. LessonFragment's network callbacks check
 * for that null refreshLayout to tell that the view is gone.
 */
package site.teltevex.mx.stu.activity.study;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  public LessonFragment_ViewBinding(LessonFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LessonFragment target = this.target;
    // unbind runs only once: target is nulled here, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
