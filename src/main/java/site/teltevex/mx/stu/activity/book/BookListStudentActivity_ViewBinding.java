/*
 * Binds the book list screen's views to the activity's fields and connects the back button to
 * onClick_back. unbind undoes this and may run only once.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import site.teltevex.mx.stu.R;

public class BookListStudentActivity_ViewBinding implements Unbinder {
    private BookListStudentActivity target;
    private View ivBackView;

    public BookListStudentActivity_ViewBinding(BookListStudentActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BookListStudentActivity_ViewBinding(final BookListStudentActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or has a different type; the quoted text
        // names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
        ivBackView = view;
        // DebouncingOnClickListener ignores a tap that comes too soon after the last one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_back();
            }
        });
    }

    @Override
    public void unbind() {
        BookListStudentActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is why the activity's network callbacks check refreshLayout for
        // null before using it.
        target.refreshLayout = null;
        target.recyclerView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
