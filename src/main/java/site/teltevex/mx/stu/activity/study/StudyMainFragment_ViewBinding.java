/*
 * Connects StudyMainFragment to its layout: the constructor finds the title text view and four
 * buttons in the source view and attaches click listeners that call the fragment's four click
 * methods. The four button references are kept in fields only so that unbind can later remove
 * those listeners. unbind must run at most once; a second call throws because the target has
 * already been cleared.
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

  private View view2131297831;

  private View view2131297810;

  private View view2131297823;

  private View view2131297811;

  /**
   * Each lookup throws if its id is missing from source, so a layout lacking any of these views
   * fails here rather than on a later click.
   */
  public StudyMainFragment_ViewBinding(final StudyMainFragment target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_record_lesson, "method 'onClick_studentLesson'");
    view2131297831 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap starts the screen
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_studentLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_lesson, "method 'onClick_liveLesson'");
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_liveLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_lesson, "method 'onClick_parentLesson'");
    view2131297823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_parentLesson();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_meeting, "method 'onClick_liveMeeting'");
    view2131297811 = view;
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
    // A null target means bindings were already cleared, so a second unbind fails here instead of
    // touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    // Removing each listener drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view2131297831.setOnClickListener(null);
    view2131297831 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297823.setOnClickListener(null);
    view2131297823 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
  }
}
