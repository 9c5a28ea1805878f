/*
 * Connects a ClassManageDetailFragment to its view by storing the four label TextViews into the
 * fragment. Taps on the schedule, day-off, contact-list and class-file views are forwarded to the
 * matching handler methods. Those four views are kept here only so unbind() can detach their
 * listeners. unbind() also nulls the labels and throws if called a second time.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ClassManageDetailFragment_ViewBinding implements Unbinder {
  private ClassManageDetailFragment target;

  private View tvScheduleView;

  private View tvDayOffView;

  private View tvContactListView;

  private View tvClassFileView;

  /**
   * The source is the fragment's view; if any of the eight ids is missing under it, construction
   * throws.
   */
  public ClassManageDetailFragment_ViewBinding(final ClassManageDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
    target.tv_class_number = Utils.findRequiredViewAsType(source, R.id.tv_class_number, "field 'tv_class_number'", TextView.class);
    target.tv_teacher_count = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'tv_teacher_count'", TextView.class);
    target.tv_student_count = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'tv_student_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule, "method 'onClick_schedule'");
    tvScheduleView = view;
    // Each listener drops taps that repeat in quick succession before calling the fragment, so a
    // fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_schedule();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day_off, "method 'onClick_dayOff'");
    tvDayOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_dayOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_list, "method 'onClick_contactList'");
    tvContactListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_contactList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_file, "method 'onClick_classFile'");
    tvClassFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_classFile();
      }
    });
  }

  @Override
  public void unbind() {
    ClassManageDetailFragment target = this.target;
    // Copying the target into a local first lets a second call see null and fail, rather than
    // clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_class_name = null;
    target.tv_class_number = null;
    target.tv_teacher_count = null;
    target.tv_student_count = null;

    // Removing the listeners releases the fragment reference that each anonymous listener holds.
    tvScheduleView.setOnClickListener(null);
    tvScheduleView = null;
    tvDayOffView.setOnClickListener(null);
    tvDayOffView = null;
    tvContactListView.setOnClickListener(null);
    tvContactListView = null;
    tvClassFileView.setOnClickListener(null);
    tvClassFileView = null;
  }
}
