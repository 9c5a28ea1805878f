/*
 * Connects BookDetailCommentFragment's three view fields to views in its inflated layout, and
 * later clears them. The constructor looks up each id in source and casts it, failing at once if a
 * view is missing or of another type. unbind nulls the fields, which the fragment's network
 * callbacks check, and a second unbind throws IllegalStateException.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class BookDetailCommentFragment_ViewBinding implements Unbinder {
  private BookDetailCommentFragment target;

  public BookDetailCommentFragment_ViewBinding(BookDetailCommentFragment target, View source) {
    this.target = target;

    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookDetailCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment_count = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
