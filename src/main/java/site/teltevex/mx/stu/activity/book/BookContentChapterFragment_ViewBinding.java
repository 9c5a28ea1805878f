/*
 * Finds the refresh layout and the list under the fragment's root view and assigns them to the
 * fragment. unbind sets both back to null, and the fragment's network callbacks test refreshLayout
 * for null to tell that the view is gone.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class BookContentChapterFragment_ViewBinding implements Unbinder {

    private BookContentChapterFragment target;

    public BookContentChapterFragment_ViewBinding(BookContentChapterFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BookContentChapterFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
    }

}
