/*
 * Connects BookContentActivity to its layout. It finds the title view and assigns it to the
 * activity's field, sends both radio buttons to the activity's single onCheckedChanged handler and
 * sends the back icon to onClick_back. It keeps the found views so that unbind can detach every
 * listener and clear the references.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class BookContentActivity_ViewBinding implements Unbinder {

    private BookContentActivity target;

    private View chapterRadioView;
    private View descriptionRadioView;
    private View backView;

    public BookContentActivity_ViewBinding(BookContentActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BookContentActivity_ViewBinding(BookContentActivity target, View source) {
        this.target = target;

        target.tv_book_title = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tv_book_title'", TextView.class);

        chapterRadioView = Utils.findRequiredView(source, R.id.rb_chapter, "method 'onCheckedChanged'");
        ((CompoundButton) chapterRadioView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        descriptionRadioView = Utils.findRequiredView(source, R.id.rb_description, "method 'onCheckedChanged'");
        ((CompoundButton) descriptionRadioView).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });

        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
        // The debouncing listener filters out rapid repeat taps before calling onClick_back.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick_back();
            }
        });
    }

    @Override
    public void unbind() {
        BookContentActivity target = this.target;
        // Calling unbind twice throws; target is cleared first, so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_book_title = null;

        ((CompoundButton) chapterRadioView).setOnCheckedChangeListener(null);
        chapterRadioView = null;
        ((CompoundButton) descriptionRadioView).setOnCheckedChangeListener(null);
        descriptionRadioView = null;

        backView.setOnClickListener(null);
        backView = null;
    }

}
