/*
 * Connects StudyMainFragment to its inflated view. The constructor stores the title view in the
 * fragment and attaches debounced click listeners to four labels, each of which calls one of the
 * fragment's click methods. unbind reverses this: it clears the title field and removes every
 * listener, and it may run only once.
 */
package site.teltevex.mx.stu.activity.study;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class StudyMainFragment_ViewBinding implements Unbinder {
  private StudyMainFragment target;

  /**
   * These view references are kept only so that unbind can detach their listeners.
   */
  private View tvRecordLessonView;

  private View tvLiveLessonView;

  private View tvParentLessonView;

  private View tvLiveMeetingView;

  public StudyMainFragment_ViewBinding(final StudyMainFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup throws an exception whose message names the
    // field or method that needed it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_lesson, "method 'onClick_studentLesson'");
    tvRecordLessonView = view;
    // DebouncingOnClickListener ignores any further click on a debounced view until the reset it
    // posts to the main thread has run, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_studentLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_lesson, "method 'onClick_liveLesson'");
    tvLiveLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_liveLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_lesson, "method 'onClick_parentLesson'");
    tvParentLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_parentLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_meeting, "method 'onClick_liveMeeting'");
    tvLiveMeetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_liveMeeting();
      }
    });
  }

  @Override
  public void unbind() {
    StudyMainFragment target = this.target;
    // A second call to unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's reference so it no longer holds a view that has been released.
    target.tv_title = null;

    tvRecordLessonView.setOnClickListener(null);
    tvRecordLessonView = null;
    tvLiveLessonView.setOnClickListener(null);
    tvLiveLessonView = null;
    tvParentLessonView.setOnClickListener(null);
    tvParentLessonView = null;
    tvLiveMeetingView.setOnClickListener(null);
    tvLiveMeetingView = null;
  }
}
